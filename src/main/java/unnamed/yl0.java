package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** kotlin Intrinsics under its obfuscated name: f is areEqual. */
public final class yl0 {
    private yl0() {
    }

    public static boolean f(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
