// Stand-in for the push SDK's wakeful-intent completion: releases what was held for the intent.
package unnamed;

import android.content.Intent;

public final class IntentHandler {
    public static final String EXTRA_WAKEFUL = "unnamed.wakeful_intent";

    private IntentHandler() {
    }

    public static void handle(Intent intent) {
        if (intent != null) {
            intent.removeExtra(EXTRA_WAKEFUL);
        }
    }
}
