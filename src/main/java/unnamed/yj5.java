package unnamed;

/** Protobuf's GeneratedExtensionRegistryLoader under its shrunk name (its logger name). */
public abstract class yj5 {
    /** The set ObservableSet passes up; null for the no-argument form. */
    public final java.util.Set set;

    public yj5() {
        this.set = null;
    }

    public yj5(java.util.Set set) {
        this.set = set;
    }
}
