package unnamed;

/**
 * No-argument value factories. Kind 9: the wall clock in ms (DataResolver's clock).
 */
public final class DefaultFactory implements Supplier, wd0 {
    public DefaultFactory(int kind) {
    }

    @Override
    public final Object invoke() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
