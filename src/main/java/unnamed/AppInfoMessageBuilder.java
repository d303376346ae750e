package unnamed;

/** The protobuf builder of AppInfoMessage. */
public final class AppInfoMessageBuilder {
    public final AppInfoMessage defaultInstance;

    public AppInfoMessageBuilder(AppInfoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
