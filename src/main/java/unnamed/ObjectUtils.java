/*
 * Static forwards to kotlin's runtime: all three equality methods delegate to Intrinsics.areEqual
 * and so always agree, and addSuppressed forwards to ExceptionsKt.
 */
package unnamed;

import kotlin.ExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

/** kotlin Intrinsics.areEqual under the names its callers use, and Throwable.addSuppressed. */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        // Null-safe: true when both are null, otherwise a.equals(b).
        return Intrinsics.areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean valuesEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void addSuppressed(Throwable target, Throwable suppressed) {
        ExceptionsKt.addSuppressed(target, suppressed);
    }
}
