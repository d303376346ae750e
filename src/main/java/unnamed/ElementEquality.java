package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** kotlin Intrinsics.areEqual under the name its callers use. */
public final class ElementEquality {
    private ElementEquality() {
    }

    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
