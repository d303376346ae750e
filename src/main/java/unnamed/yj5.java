package unnamed;

/** Protobuf's GeneratedExtensionRegistryLoader under its shrunk name (its logger name). */
public abstract class yj5 {
    public yj5() {
    }

    public yj5(java.util.Set set) {
    }
}
