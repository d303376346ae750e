// Stand-in for the push plugin's receiver (io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingReceiver): the map of received notifications by id.
package io.flutter.plugins.firebase.messaging;

import java.util.HashMap;

public class FlutterFirebaseMessagingReceiver {
    public static final HashMap a = new HashMap();
}
