/*
 * Adapts two overloads of e56.a to a two-argument function chosen by index. Index 0 unboxes detail
 * as a Boolean, so a null detail throws NullPointerException, and every other index passes both
 * arguments as Strings.
 */
package unnamed;

import yads.e56;

public final class BinaryDispatcher implements Function2 {
    public final int index;
    public final e56 delegate;

    public BinaryDispatcher(e56 delegate, int index) {
        this.index = index;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object target, Object detail) {
        return switch (this.index) {
            case 0 ->
                    e56.a(this.delegate, (yads.qo0) target, ((Boolean) detail).booleanValue());
            default -> e56.a(this.delegate, (String) target, (String) detail);
        };
    }
}
