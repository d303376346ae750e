// Stand-in for the datatransport runtime's TransportContext (backend, priority, extras) and its builder.
package unnamed;

public final class TransportContext {
    public final String backendName;
    public final PriorityCodes.Priority priority;
    public final byte[] extras;

    private TransportContext(String backendName, PriorityCodes.Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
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
            return new TransportContext(backendName, priority, extras);
        }
    }
}
