package unnamed;

import java.io.Serializable;

/**
 * The serializable form of CachingSupplier, for a delegate that is itself serializable.
 */
public final class SerializableCachingSupplier extends CachingSupplier implements Serializable {
    public SerializableCachingSupplier(ValueSupplier delegate) {
        super(delegate);
    }
}
