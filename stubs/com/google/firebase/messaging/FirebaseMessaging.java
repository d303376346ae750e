// Stand-in for the push SDK's entry point (com.google.firebase.messaging.FirebaseMessaging) under its shrunk member names: only what the app code calls.
package com.google.firebase.messaging;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppHandle;
import unnamed.GmsRpc;
import unnamed.TokenStore;

public class FirebaseMessaging {
    /** Delivery-metrics transport factory provider (MessagingUtils.handleDeliveredIntent): empty here, so no metrics are exported. */
    public static final java.util.concurrent.atomic.AtomicReference<Object> transportFactory = new java.util.concurrent.atomic.AtomicReference<>();

    private static final Map<Context, TokenStore> STORES = new ConcurrentHashMap<>();

    /** the app */
    public AppHandle a;
    /** the application context */
    public Context b;
    /** the RPC helper */
    public GmsRpc d;

    /** getStore(context) */
    public static TokenStore e(Context context) {
        return STORES.computeIfAbsent(context, key -> new TokenStore());
    }

    /** getSubtype(): the default app's subtype is empty. */
    public String f() {
        return "";
    }

    /** Topic subscription change; no messaging service here. */
    public void i(String topic, boolean subscribe) {
    }
}
