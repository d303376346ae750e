package unnamed;

import android.content.Context;
import android.content.Intent;

/** The foreground-service start helper under its obfuscated name (its StringsKt members now go to kotlin.text.StringsKt). */
public final class hp1 {
    private hp1() {
    }

    /** Starts a service that must go to the foreground (API 26+). */
    public static void o(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
