// Stand-in for the push SDK's service base (com.google.firebase.messaging.FirebaseMessagingService): only what the app code calls.
package com.google.firebase.messaging;

import android.content.Intent;

public class FirebaseMessagingService {
    /** handleIntent(intent); no messages arrive here. */
    public void b(Intent intent) {
    }
}
