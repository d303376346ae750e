package unnamed;

/** The protobuf builder of AppInfoMessage. */
public final class AppInfoMessageBuilder {
    public AppInfoMessageBuilder(AppInfoMessage defaultInstance) {
    }
}
