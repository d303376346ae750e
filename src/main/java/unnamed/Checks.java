package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** kotlin check()/error() failure and Intrinsics.checkNotNull. */
public final class Checks {
    private Checks() {
    }

    /** Always throws IllegalStateException with the message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws NullPointerException when value is null. */
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** Always throws NullPointerException with the message. */
    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }
}
