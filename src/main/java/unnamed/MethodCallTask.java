/*
 * VpnChannelHandler's jobs that read the call's arguments; they run on the handler's executor
 * through DispatchTask 11, which answers the Dart side with the result or the error. Built with
 * (handler, call) it stores the server selection; built with (call, handler) it serves the access
 * calls getVpnAccess, getVpnAccessRemaining, grantVpnAccess and checkVpnAccess.
 *
 * The access calls take the owner as "owner" ({origin, userId, deviceId}; the current owner when
 * absent) and optional access rules as "rules" (the remote access block, checked against this
 * build's version code).
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class MethodCallTask implements ProbeAction {
    public static final String SELECTION_PREFS = "vpn_server_selection";
    public static final String SELECTION_KEY = "selection";
    public static final Pattern SERVER_ID = Pattern.compile("[a-zA-Z0-9_-]{1,100}");

    public final VpnChannelHandler handler;
    public final MethodCall call;
    /** True for setServerSelection, false for the access calls. */
    public final boolean selection;

    public MethodCallTask(VpnChannelHandler handler, MethodCall call) {
        this.handler = handler;
        this.call = call;
        this.selection = true;
    }

    public MethodCallTask(MethodCall call, VpnChannelHandler handler) {
        this.handler = handler;
        this.call = call;
        this.selection = false;
    }

    @Override
    public Object invoke() {
        try {
            return this.selection ? storeServerSelection() : access();
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The stored server choice {mode: auto|manual, serverId} or null when none was stored.
     */
    public static Map readServerSelection(Context context) {
        String stored = context.getSharedPreferences(SELECTION_PREFS, 0).getString(SELECTION_KEY, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            Map map = new LinkedHashMap();
            map.put("mode", json.getString("mode"));
            map.put("serverId", json.isNull("serverId") ? null : json.getString("serverId"));
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * setServerSelection {mode, serverId}: "auto" (any serverId is dropped) or "manual" with a
     * valid serverId; stored with commit and answered with the stored choice.
     */
    public Map storeServerSelection() throws VpnException, JSONException {
        Object mode = this.call.argument("mode");
        Object serverId = this.call.argument("serverId");
        JSONObject json = new JSONObject();
        if ("auto".equals(mode)) {
            json.put("mode", "auto");
            json.put("serverId", JSONObject.NULL);
        } else if ("manual".equals(mode) && serverId instanceof String && SERVER_ID.matcher((String) serverId).matches()) {
            json.put("mode", "manual");
            json.put("serverId", serverId);
        } else {
            throw new VpnException("INVALID_CONFIG", "Некорректный выбор сервера", 28);
        }
        Context context = this.handler.activity;
        if (!context.getSharedPreferences(SELECTION_PREFS, 0).edit().putString(SELECTION_KEY, json.toString()).commit()) {
            throw new VpnException("ANDROID_ERROR", "Ошибка Android при работе с VPN", 28);
        }
        return readServerSelection(context);
    }

    public Object access() throws Exception {
        VpnAccessManager manager = this.handler.vpnController;
        AccessManager access = manager.vpnAccess;
        Object ownerArgument = this.call.argument("owner");
        AccessIdentity owner = ownerArgument != null ? IdentityParser.parse(ownerArgument) : access.getOwner();
        if (owner == null) {
            throw new VpnException("ACCESS_OWNER_REQUIRED", "Требуется владелец VPN-периода", 28);
        }
        Object rules = this.call.argument("rules");
        AccessPolicy policy = rules instanceof Map ? CommonUtils.parseAccessRules(new LinkedHashMap((Map) rules), manager.notifier.versionCode) : null;
        Event event;
        switch (this.call.method) {
            case "getVpnAccessRemaining":
                synchronized (access) {
                    event = access.snapshot(owner);
                }
                return Long.valueOf(event.remainingMs);
            case "grantVpnAccess": {
                Object type = this.call.argument("type");
                Object token = this.call.argument("token");
                Number minutes = (Number) this.call.argument("rewardedMinutes");
                AccessType accessType;
                try {
                    accessType = AccessType.valueOf(String.valueOf(type));
                } catch (IllegalArgumentException e) {
                    throw new VpnException("ACCESS_OPERATION_INVALID", "Некорректный тип доступа", 28);
                }
                event = access.grantWithEvidence(owner, accessType, token instanceof String ? (String) token : null,
                        new FallbackConfig(0L, 0L, 0L, 1023), policy, minutes != null ? Long.valueOf(minutes.longValue()) : null);
                return event != null ? event.toMap() : null;
            }
            case "checkVpnAccess":
                // A forced trusted-time check; its outcome reaches the Dart side on the access
                // stream, the answer is the state it starts from.
                manager.mainHandler.post(new AccessCheck(manager, owner));
                synchronized (access) {
                    event = access.snapshot(owner);
                }
                return event.toMap();
            default: {
                // getVpnAccess: adopts the owner (and rules with their notification settings) and
                // answers the current state, with the access settings under "config" when rules
                // are known.
                event = access.grantNow(owner, policy);
                if (policy != null) {
                    // The notification settings come with the rules they belong to.
                    manager.notifier.storeConfig(owner, policy.revision, this.call.argument("notifications"), policy.localBuiltin);
                }
                Map map = new LinkedHashMap(event.toMap());
                Map config = manager.getAccessInfo(owner);
                if (config != null) {
                    map.put("config", config);
                }
                return map;
            }
        }
    }

    /**
     * Runs VpnAccessManager.checkNow on the main thread, forced, with its default callback.
     */
    public static final class AccessCheck implements Runnable {
        public final VpnAccessManager manager;
        public final AccessIdentity owner;

        public AccessCheck(VpnAccessManager manager, AccessIdentity owner) {
            this.manager = manager;
            this.owner = owner;
        }

        @Override
        public void run() {
            VpnAccessManager.checkNow(this.manager, this.owner, null, 4);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
