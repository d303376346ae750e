// Stand-in for the datatransport runtime's TransportContext and its builder (backend and priority are required).
package unnamed;

/**
 * build drops the fields: the returned context holds none, unlike the library's, which keeps them.
 */
public final class TransportContext {
    private TransportContext() {
    }

    public static Builder builder() {
        Builder builder = new Builder();
        builder.priority = PriorityCodes.Priority.DEFAULT;
        return builder;
    }

    public static final class Builder {
        public String backendName;
        public PriorityCodes.Priority priority;
        public byte[] extras;

        public Builder setBackendName(String name) {
            if (name == null) {
                throw new NullPointerException("Null backendName");
            }
            this.backendName = name;
            return this;
        }

        public TransportContext build() {
            if (backendName == null || priority == null) {
                throw new IllegalStateException("Missing required properties");
            }
            return new TransportContext();
        }
    }
}
