/*
 * Stores per-key access config and state as JSON strings in a private SharedPreferences file, and
 * posts or cancels the access warning, ended and renewal notifications. Both kinds of entry are
 * keyed by a string built from the SHA-256 digest of the key's id, kind and scope, prefixed with
 * "config." or "state.". resolveState drives the flow: under the instance lock it loads config and
 * state, asks MiscUtils.resolveStatus for a transition, cancels notifications that no longer fit,
 * saves the new state and, when an event fires, shows it through updateNotification. Config
 * entries carry the app versionCode and are ignored on load once the version differs, while
 * activeNotification records what is currently shown.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import win.trassa.trassa_vpn.MainActivity;
import win.trassa.trassa_vpn.R;

public final class AccessNotifier {
    /**
     * Held as Object and cast to Context at each use; the Context constructor stores the caller's
     * Context here.
     */
    public final Object context;

    public final Object prefs;

    public final Object notificationManager;

    /**
     * Stamped into every stored config. loadConfig discards entries whose stamp differs, so after
     * an app update it returns empty config values until new ones are stored.
     */
    public final long versionCode;

    /**
     * Event and deadline of the notification last posted, or null once it is cancelled.
     * resolveState checks its event to withdraw an ended or renewal notice that config has
     * switched off.
     */
    public Object activeNotification;

    public AccessNotifier(Context context) {
        try {
            this.context = context;
            prefs = context.getSharedPreferences("vpn_access_notifications", Context.MODE_PRIVATE);
            notificationManager = context.getSystemService(NotificationManager.class);
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists only from API 28, so older devices fall back to the int
            // versionCode field.
            versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
        } catch (final Throwable t) {
            // getPackageInfo declares a checked NameNotFoundException; rethrow lets it leave the
            // constructor unchanged without a throws clause.
            throw rethrow(t);
        }
    }

    public static String createKeyHash(final AccessIdentity accessKey) throws IOException, NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // The newlines keep the fields apart, so id "a" with kind "bc" hashes differently from id
        // "ab" with kind "c". Equal keys always map to the same preference name.
        final byte[] bytes = (accessKey.origin + "\n" + accessKey.userId + "\n" + accessKey.deviceId).getBytes(TextCharsets.DEFAULT);
        final byte[] rv = digest.digest(bytes);
        return ArrayUtils.join(rv, "", new DigestByteFormatter(0), 30);
    }

    public synchronized void storeConfig(final AccessIdentity accessKey, final long revision, final Object values, final boolean localBuiltin) throws IOException, NoSuchAlgorithmException, JSONException {
        // Runs before any preference read or write, so anything it throws leaves the stored entry
        // as it was.
        if (values != null) {
            // Parse the values once before storing them
            MessagingUtils.parseConsentConfig(values);
        }
        final String key = "config.".concat(createKeyHash(accessKey));
        final SharedPreferences preferences = (SharedPreferences) prefs;
        JSONObject storedConfig = null;
        final String stored = preferences.getString(key, null);
        if (stored != null) {
            storedConfig = new JSONObject(stored);
        }
        // Keeps the stored entry when this app version wrote it, it is not itself a local builtin,
        // and either the new values are a local builtin or the stored revision is at least the new
        // one. With the same version, a stored revision 5 drops an incoming 4 or 5 and is replaced
        // by an incoming 6. A stored builtin entry is always replaced.
        if (storedConfig != null && storedConfig.getLong("version") == versionCode && !storedConfig.optBoolean("local_builtin", false) && (localBuiltin || storedConfig.getLong("revision") >= revision)) {
            return;
        }
        // Null values are kept as JSON null, which loadConfig treats as no values. Non-null values
        // are cast to a Map, so any other type fails here.
        final JSONObject newConfig = new JSONObject()
                .put("version", versionCode).put("revision", revision).put("local_builtin", localBuiltin)
                .put("values", values == null ? JSONObject.NULL : new JSONObject((Map) values));
        // commit writes synchronously and reports failure, which becomes an IllegalStateException
        // instead of a silent loss.
        if (!((SharedPreferences) prefs).edit().putString(key, newConfig.toString()).commit()) {
            throw new IllegalStateException("Check failed.");
        }
    }

    /**
     * Rebuilds the state written by saveState. A stored entry missing any required field makes
     * getLong or getBoolean throw JSONException.
     */
    public NotificationState loadState(final AccessIdentity accessKey) throws IOException, NoSuchAlgorithmException, JSONException {
        final SharedPreferences preferences = (SharedPreferences) prefs;
        final String key = "state.".concat(createKeyHash(accessKey));
        final String stored = preferences.getString(key, null);
        if (stored != null) {
            final JSONObject json = new JSONObject(stored);
            // deadline and lastAt are the only nullable fields; they are stored as JSON null when
            // absent.
            return new NotificationState(json.isNull("deadline") ? null : Long.valueOf(json.getLong("deadline")),
                    json.getLong("boot"), json.getBoolean("armed"), json.getBoolean("warned"),
                    json.getBoolean("ended"), json.getBoolean("reminded"),
                    json.isNull("lastAt") ? null : Long.valueOf(json.getLong("lastAt")));
        }
        // Nothing stored yet: default state
        return new NotificationState(null, 0L, null, 127);
    }

    /**
     * Returns empty ConfigValues when nothing is stored, when the entry came from another app
     * version, or when its values were stored as null.
     */
    public ConfigValues loadConfig(final AccessIdentity accessKey) throws IOException, NoSuchAlgorithmException, JSONException {
        final String stored = ((SharedPreferences) prefs).getString("config.".concat(createKeyHash(accessKey)), null);
        if (stored != null) {
            final JSONObject json = new JSONObject(stored);
            // Values stored by another app version are ignored
            if (json.getLong("version") == versionCode && !json.isNull("values")) {
                final JSONObject valuesJson = json.getJSONObject("values");
                final Iterator<String> keys = valuesJson.keys();
                final ItemSequence keySequence = IteratorSequences.of(keys);
                // LinkedHashMap keeps the key order the JSON iterator yields when the map is
                // handed to parseConsentConfig.
                final Map map = new LinkedHashMap<>();
                for (Iterator iterator = ((IterableSequence) keySequence).iterator(); iterator.hasNext();) {
                    final Object name = iterator.next();
                    map.put(name, valuesJson.get((String) name));
                }
                return MessagingUtils.parseConsentConfig(map);
            }
            return new ConfigValues();
        }
        return new ConfigValues();
    }

    /**
     * Builds the text for one event and then posts or cancels it, depending on whether record
     * still describes the same deadline and boot. It returns early, leaving any shown notification
     * and activeNotification untouched, when notifications cannot be shown.
     */
    public void updateNotification(final AccessEvent type, final long deadline, final AccessSnapshot record, final boolean armed, final long boot, final boolean onlyAlertOnce) {
        final Context context = (Context) this.context;
        final NotificationManager manager = (NotificationManager) notificationManager;
        final long val = SystemClock.elapsedRealtime();
        // Because && binds tighter than ||, this reads as (API 33+ without POST_NOTIFICATIONS
        // granted) or app notifications switched off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED || !manager.areNotificationsEnabled()) return;
        final Context ctx = ContextProvider.wrap(context);
        final boolean urgent = type == AccessEvent.WARNING;
        // Only WARNING uses the high channel; ENDED and RENEWAL share the regular one.
        final String channelId = urgent ? "vpn_access_warning_high" : "vpn_access_warning";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BuildChecks.verify();
            // Creating a channel that already exists does not reset the importance the user chose,
            // so this call can be repeated on every update.
            manager.createNotificationChannel(NotificationChannels.warningChannel(ctx.getString(R.string.access_warning_channel)));
            final NotificationChannel channel = NotificationChannels.findWarningChannel(manager);
            // A user-disabled warning channel suppresses every event type, not only warnings.
            if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE)
                return;
            if (urgent) {
                final NotificationChannel old = NotificationChannels.findHeadsUpChannel(manager);
                // Keep an importance the user has chosen
                final int importance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && old != null && old.hasUserSetImportance() ? old.getImportance() : NotificationManager.IMPORTANCE_HIGH;
                BuildChecks.verify();
                manager.createNotificationChannel(NotificationChannels.headsUpChannel(importance, ctx.getString(R.string.access_heads_up_channel)));
                final NotificationChannel heads = NotificationChannels.findHeadsUpChannel(manager);
                if (heads != null && heads.getImportance() == NotificationManager.IMPORTANCE_NONE)
                    return;
            }
        }

        String text;
        switch (type) {
            case WARNING: {
                long remainingMillis = deadline - val;
                if (remainingMillis < 0L) remainingMillis = 0L;
                // Rounds up to whole seconds, then up to whole minutes from 60 s on. 61,500 ms
                // gives 62 s and (62 + 59) / 60 = 2 minutes, 59,001 ms gives 60 s and 1 minute,
                // and 1 ms gives 1 second. A zero or past remainder cancels the warning instead.
                final long remainingSeconds = (remainingMillis + 999L) / 1000L;
                if (remainingSeconds == 0L) {
                    manager.cancel(4102);
                    activeNotification = null;
                    return;
                }
                final long remainingUnits = remainingSeconds >= 60L ? (remainingSeconds + 59L) / 60L : remainingSeconds;
                // getQuantityString takes an int count, so a very large remaining span is clamped
                // to Integer.MAX_VALUE rather than wrapping.
                final int units = remainingUnits > (long) Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) remainingUnits;
                final String unitText = ctx.getResources().getQuantityString(remainingSeconds < 60L ? R.plurals.remaining_seconds : R.plurals.remaining_minutes, units, Integer.valueOf(units));
                text = ctx.getString(R.string.access_warning, unitText);
                break;
            }

            case ENDED: {
                text = ctx.getString(R.string.access_ended);
                break;
            }

            case RENEWAL: {
                text = ctx.getString(R.string.access_renewal);
                break;
            }

            default: {
                WhenBranches.noMatch();
                return;
            }
        }

        final int notId = type == AccessEvent.WARNING ? 4102 : 4103;
        // The category and extra carry the event type and deadline. Categories take part in intent
        // matching, so each deadline gets its own PendingIntent even though the request code only
        // varies per notification id.
        final String eventId = "access:" + type.name() + ":" + deadline;
        final Intent launch = new Intent(context, MainActivity.class).setAction("win.trassa.push.OPEN").addCategory("win.trassa.push.TAP.".concat(eventId)).putExtra("win.trassa.push.message_id", eventId).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent, and FLAG_IMMUTABLE
        // stops the receiver from altering it.
        final PendingIntent pending = PendingIntent.getActivity(context, notId, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        final Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? NotificationChannels.channelBuilder(context, channelId) : new Notification.Builder(context);
        // From API 26 the channel decides importance, so priority is only set on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && urgent) {
            builder.setPriority(Notification.PRIORITY_HIGH);
        }
        final Notification build = builder.setSmallIcon(R.drawable.ic_vpn_notification).setContentTitle("Example Tunnel").setContentText(text).setStyle(new Notification.BigTextStyle().bigText(text)).setContentIntent(pending).setAutoCancel(true).setOnlyAlertOnce(onlyAlertOnce).build();
        // The clock is read again here, so the gate below uses the time after building rather than
        // val.
        final long current = SystemClock.elapsedRealtime();
        // Only notify when the record still matches this deadline and boot
        if (record != null && record.activeUntil != null && record.activeUntil.longValue() == deadline && record.bootId == boot) {
            switch (type) {
                case WARNING:
                    // A warning is posted only while the record is ACTIVE, armed is true and the
                    // deadline is still ahead; otherwise the warning is withdrawn.
                    if (record.state == AccessState.ACTIVE && armed && current < deadline) {
                        manager.notify(notId, build);
                        activeNotification = new ActiveNotification(type, deadline);
                        return;
                    }
                    manager.cancel(notId);
                    activeNotification = null;
                    return;

                case ENDED:
                case RENEWAL:
                    // Ended and renewal notices appear only once the record is EXPIRED and the
                    // deadline has passed. For example, EXPIRED with 3 s still to go cancels
                    // instead.
                    if (record.state != AccessState.EXPIRED || current < deadline) {
                        manager.cancel(notId);
                        activeNotification = null;
                        return;
                    }
                    manager.notify(notId, build);
                    activeNotification = new ActiveNotification(type, deadline);
                    return;

                default: {
                    WhenBranches.noMatch();
                    return;
                }
            }
        }
        // Reached when record is null, has no deadline, or belongs to another deadline or boot.
        manager.cancel(notId);
        activeNotification = null;
    }

    /**
     * Returns nextDeadline of the final transition. The lock is the same monitor storeConfig uses,
     * so config cannot be stored between this load and save.
     */
    public Long resolveState(final AccessIdentity accessKey, final AccessSnapshot bill, final boolean armed, final long deadline, final long boot) throws IOException, NoSuchAlgorithmException, JSONException {
        synchronized(this) {
            final ConfigValues config = loadConfig(accessKey);
            final NotificationState oldState = loadState(accessKey);
            final StateTransition transition = MiscUtils.resolveStatus(oldState, config, bill, armed, deadline, boot);
            // A cancelWarning transition removes the warning regardless of what activeNotification
            // holds.
            if (transition.cancelWarning)
                ((NotificationManager) this.notificationManager).cancel(4102);
            // The ended or renewal notice is withdrawn whenever it may describe an older deadline:
            // the stored boot differs, there is no bill, the bill is from another boot, its
            // deadline differs from the stored one, or the bill is READY.
            if (oldState.generation != boot || bill == null || bill.bootId != boot || !ObjectUtils.equal(oldState.expiry, bill.activeUntil) || bill.state == AccessState.READY) {
                ((NotificationManager) this.notificationManager).cancel(4103);
                activeNotification = null;
            }
            // Also withdraws a shown ended or renewal notice once config turns that event off.
            if (!config.notifyWhenEnded && (activeNotification != null ? (AccessEvent) ((ActiveNotification) activeNotification).first : null) == AccessEvent.ENDED) {
                ((NotificationManager) this.notificationManager).cancel(4103);
                activeNotification = null;
            } else if (!config.renewalReminder && (activeNotification != null ? (AccessEvent) ((ActiveNotification) activeNotification).first : null) == AccessEvent.RENEWAL) {
                ((NotificationManager) this.notificationManager).cancel(4103);
                activeNotification = null;
            }
            StateTransition transition2 = transition;
            if (transition.event != null) {
                // The state with its flags updated for this deadline is saved before the event is
                // shown, so a later call reads that saved state.
                final NotificationState savedState = NotificationState.copyWithFlags(transition.state, false, deadline, 63);
                saveState(accessKey, savedState);
                updateNotification(transition.event, bill.activeUntil, bill, armed, boot, false);
                // Resolves again from the saved state, so the returned deadline reflects the event
                // just handled.
                transition2 = MiscUtils.resolveStatus(savedState, config, bill, armed, deadline, boot);
            } else if (!oldState.equals(transition.state)) {
                // Writes only when the state changed, avoiding a synchronous commit on every call.
                saveState(accessKey, transition.state);
            }
            return transition2.nextDeadline;
        }
    }

    public void saveState(final AccessIdentity accessKey, final NotificationState accessState) throws IOException, NoSuchAlgorithmException, JSONException {
        // Field names match those loadState reads; the nullable deadline and lastAt are written as
        // JSON null.
        final JSONObject json = new JSONObject().put("deadline", accessState.expiry == null ? JSONObject.NULL : accessState.expiry).put("boot", accessState.generation).put("armed", accessState.active).put("warned", accessState.warningShown).put("ended", accessState.endedShown).put("reminded", accessState.renewalShown).put("lastAt", accessState.lastNotifiedAt == null ? JSONObject.NULL : accessState.lastNotifiedAt);
        final String key = "state.".concat(createKeyHash(accessKey));
        // A failed commit is passed to Checks.fail.
        if (!((SharedPreferences) prefs).edit().putString(key, json.toString()).commit()) {
            Checks.fail("Check failed.");
        }
    }

    /**
     * Assigns every field directly from the arguments, with no preferences or package lookup.
     */
    public AccessNotifier(Origin origin, ArrayList list, long versionCode, Target target, Extra extra) {
        this.context = origin;
        this.prefs = list;
        this.versionCode = versionCode;
        this.notificationManager = target;
        this.activeNotification = extra;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
