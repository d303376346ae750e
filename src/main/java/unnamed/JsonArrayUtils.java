/*
 * The rewarded-pause record, kept as one JSON string in prefs "rewarded_vpn_pause" under
 * "pending". pauseVpnForRewarded creates it before the service stops the VPN for a rewarded ad;
 * rewardedNetworkReady and start (rewardedResumeToken) confirm the resume with its token; start,
 * stop, cancelRewardedVpnPause and the service remove it. A record is resumable only by its owner,
 * on the same boot and for MAX_PAUSE_MS after it was made.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonArrayUtils {
    public static final String PREFS = "rewarded_vpn_pause";
    public static final String KEY = "pending";
    public static final long MAX_PAUSE_MS = 15L * 60L * 1000L;

    private JsonArrayUtils() {
    }

    /**
     * Stores a new pause for owner and returns it as the Dart side sees it: {token, createdAt,
     * expiresAt, details}. Only plain values (text, numbers, flags) of the arguments are kept as
     * details.
     */
    public static Map createPause(Context context, Map arguments, AccessIdentity owner) throws VpnException, JSONException {
        byte[] random = new byte[16];
        new SecureRandom().nextBytes(random);
        String token = CommonUtils.bytesToHex(random);
        long now = System.currentTimeMillis();
        JSONObject details = new JSONObject();
        for (Object entry : arguments.entrySet()) {
            Object key = ((Map.Entry) entry).getKey();
            Object value = ((Map.Entry) entry).getValue();
            if (key instanceof String && (value instanceof String || value instanceof Number || value instanceof Boolean)) {
                details.put((String) key, value);
            }
        }
        JSONObject record = new JSONObject();
        record.put("token", token);
        record.put("origin", owner.origin);
        record.put("userId", owner.userId);
        record.put("deviceId", owner.deviceId);
        record.put("createdAt", now);
        record.put("elapsedAt", SystemClock.elapsedRealtime());
        record.put("bootCount", bootCount(context));
        record.put("details", details);
        if (!prefs(context).edit().putString(KEY, record.toString()).commit()) {
            throw new VpnException("ANDROID_ERROR", "Ошибка Android при работе с VPN", 28);
        }
        return toMap(record);
    }

    /**
     * The owner's resumable pause as {token, createdAt, expiresAt, details}, or null.
     */
    public static Map getPendingPause(Context context, AccessIdentity owner) {
        JSONObject record = read(context, owner);
        return record != null ? toMap(record) : null;
    }

    /**
     * True when token is the owner's resumable pause and a network with internet access is up
     * again, so the VPN can be restored.
     */
    public static boolean confirmResume(Context context, String token, AccessIdentity owner) {
        JSONObject record = read(context, owner);
        if (record == null || !record.optString("token").equals(token)) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            Network network = connectivity.getActiveNetwork();
            NetworkCapabilities capabilities = network != null ? connectivity.getNetworkCapabilities(network) : null;
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, 0);
    }

    private static int bootCount(Context context) {
        if (Build.VERSION.SDK_INT < 24) {
            return -1;
        }
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.BOOT_COUNT, -1);
    }

    /**
     * The stored record when it belongs to owner and is still resumable; null otherwise (also for
     * an unreadable record).
     */
    private static JSONObject read(Context context, AccessIdentity owner) {
        String stored = prefs(context).getString(KEY, null);
        if (stored == null || owner == null) {
            return null;
        }
        try {
            JSONObject record = new JSONObject(stored);
            long age = SystemClock.elapsedRealtime() - record.getLong("elapsedAt");
            // A negative age or another boot count means the device restarted since the pause was made.
            if (age < 0 || age > MAX_PAUSE_MS
                    || record.optInt("bootCount", -1) != bootCount(context)
                    || !owner.origin.equals(record.getString("origin"))
                    || !owner.userId.equals(record.getString("userId"))
                    || !owner.deviceId.equals(record.getString("deviceId"))) {
                return null;
            }
            return record;
        } catch (JSONException e) {
            return null;
        }
    }

    private static Map toMap(JSONObject record) {
        Map map = new LinkedHashMap();
        map.put("token", record.optString("token"));
        long createdAt = record.optLong("createdAt");
        map.put("createdAt", createdAt);
        map.put("expiresAt", createdAt + MAX_PAUSE_MS);
        Map details = new LinkedHashMap();
        JSONObject stored = record.optJSONObject("details");
        if (stored != null) {
            for (java.util.Iterator<String> keys = stored.keys(); keys.hasNext(); ) {
                String key = keys.next();
                details.put(key, stored.opt(key));
            }
        }
        map.put("details", details);
        return map;
    }
}
