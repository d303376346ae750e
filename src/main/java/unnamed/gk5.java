package unnamed;

/** protobuf's GeneratedMessageLite.Builder under its shrunk name: it keeps the default instance it builds from. */
public class gk5 {
    public final ik5 defaultInstance;

    public gk5(ik5 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
