package unnamed;

import android.content.Context;
import android.content.Intent;
import kotlin.text.StringsKt;

/** kotlin StringsKt under its obfuscated name, plus the foreground-service start helper. */
public final class hp1 {
    private hp1() {
    }

    /** endsWith(suffix). */
    public static boolean T(String s, String suffix) {
        return StringsKt.endsWith(s, suffix, false);
    }

    /** isBlank(). */
    public static boolean b0(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    /** s.startsWith(prefix), called with the prefix first. */
    public static boolean n0(String prefix, String s) {
        return StringsKt.startsWith(s, prefix, false);
    }

    /** trim(). */
    public static CharSequence v0(CharSequence s) {
        return StringsKt.trim(s);
    }

    /** Starts a service that must go to the foreground (API 26+). */
    public static void o(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
