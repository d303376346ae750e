package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** kotlin Intrinsics.areEqual under the names its callers use. */
public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
