/*
 * Static helpers converting pixels to dp and hex strings to bytes.
 */
package unnamed;

import android.util.DisplayMetrics;

public abstract class HexDpUtils {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static long pxToDp(double px, DisplayMetrics dm) {
        // Rounds to nearest: 30 px at density 2.0 gives 15.
        long dp = Math.round(px / dm.density);

        return dp;
    }

    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] res;

        // Odd length is reported through Fallback.fail and yields null; otherwise each digit pair
        // becomes one byte, high nibble first.
        if (((len & 1) == 0)) {
            res = new byte[len >> 1];

            for (int i = 0; i < len; i += 2) {
                res[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
            }
        } else {
            Fallback.fail("String must be of even-length");
            res = null;
        }

        return res;
    }
}
