package unnamed;

import com.google.common.primitives.Ints;

/** Guava's saturated long-to-int cast under the name StreamUtils uses. */
public final class MathUtils {
    private MathUtils() {
    }

    public static int clampToInt(long value) {
        return Ints.saturatedCast(value);
    }
}
