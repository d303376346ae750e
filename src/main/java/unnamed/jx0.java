package unnamed;

import kotlin.math.MathKt;

/** kotlin.math under its obfuscated name: C is roundToLong. */
public final class jx0 {
    private jx0() {
    }

    public static long C(double value) {
        return MathKt.roundToLong(value);
    }
}
