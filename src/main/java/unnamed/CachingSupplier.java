package unnamed;

import com.google.common.base.Suppliers;

/**
 * A supplier that asks its delegate once and then keeps the value (guava's Suppliers.memoize does
 * the work).
 */
public class CachingSupplier implements ValueSupplier {
    public final ValueSupplier delegate;
    private final com.google.common.base.Supplier<Object> memo;

    public CachingSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
        this.memo = Suppliers.memoize(delegate::get);
    }

    @Override
    public Object get() {
        return this.memo.get();
    }
}
