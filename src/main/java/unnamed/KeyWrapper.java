/*
 * Wraps a key object so it can act as a hash key: equality and hash code depend only on the
 * wrapped key, never on the buffer or on the dirty and pinned flags.
 */
package unnamed;

public final class KeyWrapper {
    public BufferList buffer;
    public boolean dirty;
    public final Object key;
    public boolean pinned;

    public KeyWrapper(Object obj) {
        // Must be non-null, because equals and hashCode call methods on it.
        this.key = obj;
        this.buffer = new BufferList(6);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass() && this.key.equals(((KeyWrapper) obj).key)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }
}
