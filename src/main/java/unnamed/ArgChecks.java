package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** kotlin Intrinsics.checkNotNull(value, message). */
public final class ArgChecks {
    private ArgChecks() {
    }

    /** Throws NullPointerException with the message when value is null. */
    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }
}
