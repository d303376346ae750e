// Stand-in for the event stack's empty-stack error supplier.
package unnamed;

import java.util.EmptyStackException;
import java.util.function.Supplier;

public final class EmptyStackSupplier implements Supplier<EmptyStackException> {
    public static final EmptyStackSupplier INSTANCE = new EmptyStackSupplier();

    @Override
    public EmptyStackException get() {
        return new EmptyStackException();
    }
}
