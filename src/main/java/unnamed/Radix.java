package unnamed;

import kotlin.text.CharsKt;

/** kotlin checkRadix: the radix itself, or IllegalArgumentException when it is outside 2..36. */
public final class Radix {
    private Radix() {
    }

    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
