package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Shared by the access tests (a JUnit rule): a fresh process's access manager on a validated
 * network, stored periods, the decrypted stored record and the analytics events seen.
 *
 * Stored periods are saved with the operation id "": SelectionStateTask checks stored operation
 * ids against the blanked Pattern.compile(""), so a record holding any real id is refused on read
 * (ACCESS_STORAGE_ERROR) and only these records can be read back.
 */
public final class AccessFixture extends ExternalResource implements AnalyticsSink {
    public static final AccessIdentity OWNER = new AccessIdentity("https://127.0.0.1", "user-1", "device-1");

    public final VpnAccessManager manager;
    public final AccessManager access;
    public final List<AnalyticsEvent> events = new ArrayList<>();

    public AccessFixture() {
        HostHarness.freshProcess();
        HostHarness.online();
        this.manager = VpnAccessManager.defaultCallbacks.forActivity(RuntimeEnvironment.getApplication());
        this.access = this.manager.vpnAccess;
        // The network repository settles (its first refresh runs 200 ms after it registers).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Analytics.sinks.add(this);
    }

    @Override
    protected void after() {
        Analytics.sinks.remove(this);
    }

    @Override
    public void onEvent(AnalyticsEvent event) {
        this.events.add(event);
    }

    /** The attributes of every event called name, in order. */
    public List<Object> events(String name) {
        List<Object> list = new ArrayList<>();
        for (AnalyticsEvent event : this.events) {
            if (event.name.equals(name)) {
                list.add(event.attributes);
            }
        }
        return list;
    }

    /** A readable stored period of owner on this boot (ACTIVE until activeUntil, else READY with readyMs). */
    public AccessSnapshot store(AccessIdentity owner, AccessState state, AccessType type, long readyMs, Long activeUntil,
            Cooldown freeCooldown, Cooldown rewardedCooldown, FallbackQuota quota) {
        return store(this.access, owner, state, type, readyMs, activeUntil, freeCooldown, rewardedCooldown, quota);
    }

    /** The same, in access's store. */
    public static AccessSnapshot store(AccessManager access, AccessIdentity owner, AccessState state, AccessType type, long readyMs,
            Long activeUntil, Cooldown freeCooldown, Cooldown rewardedCooldown, FallbackQuota quota) {
        AccessSnapshot record = record(owner, state, type, readyMs, activeUntil, access.clock.bootId(), freeCooldown, rewardedCooldown, quota);
        access.store.save(record);
        return record;
    }

    /** A period of an hour with the operation id "", not stored (ACTIVE until activeUntil, else READY with readyMs). */
    public static AccessSnapshot record(AccessIdentity owner, AccessState state, AccessType type, long readyMs, Long activeUntil,
            long bootId, Cooldown freeCooldown, Cooldown rewardedCooldown, FallbackQuota quota) {
        return new AccessSnapshot(owner, state, type, 3600000L, readyMs, activeUntil, bootId, 1L,
                Collections.singleton(""), false, 600000L, freeCooldown, true, rewardedCooldown, true, quota, null, null);
    }

    /** A cooldown of ms started now on this boot, as a grant starts it. */
    public Cooldown cooldown(long ms) {
        return new Cooldown(ms, SystemClock.elapsedRealtime(), this.access.clock.bootId(), System.currentTimeMillis(), null);
    }

    /** The stored record of owner, decrypted as the store wrote it (null when none). */
    public JSONObject stored(AccessIdentity owner) {
        CompositeHandler store = this.access.store;
        return store.readEncryptedJson(store.getCacheFile(owner), CompositeHandler.buildAccessPayload(owner));
    }

    /** The device loses its networks; the repository sees it as on a network callback. */
    public static void offline(VpnAccessManager manager) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).clearAllNetworks();
        manager.clock.refreshNetworks();
    }

    /** Access rules of the app's built-in revision 0, without an access section (as getVpnAccess takes them). */
    public static Map<String, Object> builtinRules() {
        Map<String, Object> rules = new HashMap<>(Map.of("schema_version", 1, "revision", 0, "version_code", 1, "action", "local_builtin"));
        rules.put("access", null);
        return rules;
    }

    /** Access notice settings (warnings 5 minutes ahead, notices at most every 15 minutes), as getVpnAccess takes them. */
    public static Map<String, Object> notifications(boolean warn, boolean ended, boolean renewal) {
        return Map.of("warn_before_disconnect", warn, "warn_before_minutes", 5L, "notify_when_ended", ended,
                "renewal_reminder", renewal, "min_interval_minutes", 15L);
    }

    /** owner as the Dart side sends it. */
    public static Map<String, Object> ownerArgs(AccessIdentity owner) {
        return Map.of("origin", owner.origin, "userId", owner.userId, "deviceId", owner.deviceId);
    }

    public static void advance(long ms) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
    }
}
