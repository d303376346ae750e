package unnamed;

import com.google.common.base.Suppliers;

/**
 * A supplier that asks its delegate once and then keeps the value (guava's Suppliers.memoize does
 * the work).
 */
public class CachingSupplier implements ValueSupplier {
    private final com.google.common.base.Supplier<Object> memo;

    public CachingSupplier(ValueSupplier delegate) {
        this.memo = Suppliers.memoize(delegate::get);
    }

    @Override
    public Object get() {
        return this.memo.get();
    }
}
