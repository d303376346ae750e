package unnamed;

/**
 * A value created on first use by its factory, once, under the holder's lock.
 */
public final class LazyValue {
    private Invokable factory;
    private volatile Object value;
    private volatile boolean initialized;

    public LazyValue(Invokable factory) {
        this.factory = factory;
    }

    public final Object getValue() {
        if (this.initialized) {
            return this.value;
        }
        synchronized (this) {
            if (!this.initialized) {
                this.value = this.factory.invoke();
                this.initialized = true;
                this.factory = null;
            }
            return this.value;
        }
    }
}
