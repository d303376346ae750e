// Stand-in for the push plugin's background service (io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService): the queued intents; no background isolate runs here.
package io.flutter.plugins.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlutterFirebaseMessagingBackgroundService {
    public static final List<Intent> queued = new CopyOnWriteArrayList<>();

    /** enqueueMessageProcessing(context, intent, highPriority) */
    public static void d(Context context, Intent intent, boolean highPriority) {
        queued.add(intent);
    }
}
