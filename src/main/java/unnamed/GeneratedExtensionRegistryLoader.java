package unnamed;

/** Protobuf's GeneratedExtensionRegistryLoader (package-private, and gone from protobuf-javalite 4.x); the extension-registry loading names its logger after it. */
public abstract class GeneratedExtensionRegistryLoader {
    public GeneratedExtensionRegistryLoader() {
    }

    public GeneratedExtensionRegistryLoader(java.util.Set set) {
    }
}
