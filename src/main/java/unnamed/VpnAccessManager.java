/*
 * Coordinates a VPN's time-limited access grants. It restores a stored identity at start, checks
 * and records grants against a shared clock stamp, keeps notifications in step, and sends failures
 * to the running service or the connection controller. start loads the identity from grantStore,
 * then calls restoreAccess and checkNow. restoreAccess asks vpnAccess for a grant and posts
 * periodChecker on the main handler 5 seconds later. checkNow shares accessTimes and pendingGrants
 * with a background thread it may start, and uses them to skip repeat work.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

import win.trassa.trassa_vpn.R;
import win.trassa.trassa_vpn.vpn.TrassaVpnService;
import win.trassa.trassa_vpn.vpn.VpnAccessAlarmReceiver;

public final class VpnAccessManager {
    public static final ManagerCompanion defaultCallbacks;
    /**
     * Volatile so an instance written by one thread is seen by readers on other threads without
     * locking.
     */
    public static volatile VpnAccessManager instance;
    public final AlarmManager alarmManager;
    public final Context context;
    public AccessIdentity currentGrant;
    public final DataResolver grantCache;
    public final CompositeHandler grantStore;
    public AccessIdentity lastGrant;
    public final AccessNotifier notifier;
    public final NetworkRepository clock;
    /**
     * Maps an identity to the clock stamp taken when checkNow last recorded it; a later unforced
     * check whose stamp still matches returns at once.
     */
    public final LinkedHashMap accessTimes;
    public final Handler mainHandler;
    /**
     * Starts empty, so get() yields null and the service branches in showNotification and
     * reportError are skipped until a service is set; the weak reference does not keep the service
     * alive.
     */
    public WeakReference serviceRef;
    public final GrantRegistry grantRegistry;
    /**
     * Copy-on-write lists can be iterated while other threads add or remove entries.
     */
    public final CopyOnWriteArrayList observers;
    public final CopyOnWriteArrayList listeners;
    public final WindowCallbacks callbackHub;
    public final AccessManager vpnAccess;
    /**
     * Cleared whenever restoreAccess receives a non-null identity.
     */
    public Long pendingDeadline;
    /**
     * Identities for which checkNow has started a recording thread; while an identity is present,
     * checkNow only invokes the callback.
     */
    public final LinkedHashSet pendingGrants;
    public final ManagerRunnable periodChecker;

    /**
     * Order matters: grantStore must exist before grantCache and AccessManager, which take it, and
     * windowCallbacks before the registry and AccessManager that share it. The constructor also
     * adds a clock listener and registers for system TIME_SET broadcasts.
     */
    public VpnAccessManager(Context context) {
        this.context = context;
        Looper mainLooper = Looper.getMainLooper();
        // All periodChecker posts run on the main thread through this handler.
        this.mainHandler = new Handler(mainLooper);
        this.serviceRef = new WeakReference(null);
        this.observers = new CopyOnWriteArrayList();
        this.alarmManager = context.getSystemService(AlarmManager.class);
        this.notifier = new AccessNotifier(context);
        this.clock = NetworkRepository.lock.get(context);
        this.grantStore = new CompositeHandler(context, 17);
        this.listeners = new CopyOnWriteArrayList();
        this.grantCache = new DataResolver(new TypedHolder(2, this.grantStore), new DefaultFactory(9));
        WindowCallbacks windowCallbacks = new WindowCallbacks(this);
        this.callbackHub = windowCallbacks;
        this.grantRegistry = new GrantRegistry(windowCallbacks);
        this.accessTimes = new LinkedHashMap();
        this.pendingGrants = new LinkedHashSet();
        AccessManager accessManager = new AccessManager(windowCallbacks, this.grantStore, new ManagerFunction(3, this), new ManagerCallback(this, 0), new ManagerCallback(this, 1), new ManagerListener(this, 0), new ManagerListener(this, 1), new ManagerCallback(this, 2), new ManagerCallback(this, 3), new TaskDispatcher(1, this, VpnAccessManager.class, "recordGrant", "recordGrant(Lwin/trassa/trassa_vpn/vpn/AccessGrant;)V", 0, 2));
        this.vpnAccess = accessManager;
        ManagerListener timeListener = new ManagerListener(this, 2);
        this.clock.listeners.add(timeListener);
        context.registerReceiver(new ManagerReceiver(1, this), new IntentFilter("android.intent.action.TIME_SET"));
        this.periodChecker = new ManagerRunnable(16, this);
    }

    // Bit 2 of the mask allows reusing the cached check time; bit 4 replaces the callback with the default one.
    public static void checkNow(VpnAccessManager manager, AccessIdentity identity, wd0 callback, int mask) {
        wd0 task = callback;
        boolean force;
        if((mask & 2) != 0) {
            force = false;
        }
        else {
            force = true;
        }
        if((mask & 4) != 0) {
            task = new DefaultTask(1);
        }
        // The check runs only when yl0.f, given the owner and identity, is true and no recording
        // thread is pending; otherwise the callback runs at once.
        if(yl0.f(manager.vpnAccess.getOwner(), identity) && !manager.pendingGrants.contains(identity)) {
            if(!force) {
                Long lastTime = (Long)manager.accessTimes.get(identity);
                NetworkRepository clock = manager.clock;
                long stamp;
                synchronized(clock) {
                    clock.refreshNetworks();
                    stamp = clock.generation;
                }
                // Example: start passes mask 2, so if accessTimes holds 42 for this identity and
                // the refreshed stamp is still 42, the callback runs with no grant query.
                if(lastTime != null && lastTime.longValue() == stamp) {
                    task.invoke();
                    return;
                }
            }
            // Both flags are read only after notifyIfOwner returns, so only what
            // GrantCheckCallback sets during that call steers the branches below.
            qd1 handled = new qd1();
            qd1 invalidated = new qd1();
            try {
                manager.vpnAccess.notifyIfOwner(identity, new DiagnosticsTask(3, invalidated, manager, handled));
            }
            catch(Exception ignored) {
                task.invoke();
                return;
            }
            // Only a forced check drops the registry entry, keyed by identity.id, and it does so
            // under the registry's lock.
            if(force && invalidated.c) {
                GrantRegistry registry = manager.grantRegistry;
                synchronized(registry) {
                    ((LinkedHashMap)registry.entries).remove(identity.origin);
                }
            }
            // The stamp is stored and the identity marked pending before the thread starts, so a
            // later checkNow for the same identity goes straight to its callback instead of
            // starting another thread.
            if(handled.c && manager.grantRegistry.lookup(identity) == null) {
                Map times = manager.accessTimes;
                NetworkRepository clock = manager.clock;
                long stamp;
                synchronized(clock) {
                    clock.refreshNetworks();
                    stamp = clock.generation;
                }
                times.put(identity, stamp);
                manager.pendingGrants.add(identity);
                // The callback is handed to the thread's task instead of running here; as a
                // daemon, the thread does not keep the process alive.
                Thread thread = new Thread(new DispatchTask(10, manager, identity, task), "kestrel-access-time");
                thread.setDaemon(true);
                thread.start();
                return;
            }
            task.invoke();
            return;
        }
        task.invoke();
    }

    /**
     * Cancels notification 4102 and, if the owner's stored state is active, saves a modified copy
     * of it. Any failure in this step is ignored so the grant refresh still runs.
     */
    public final void refreshNotification() {
        try {
            AccessNotifier accessNotifier = this.notifier;
            AccessIdentity owner = this.vpnAccess.getOwner();
            synchronized(accessNotifier) {
                ((NotificationManager)accessNotifier.notificationManager).cancel(4102);
                if(owner != null) {
                    NotificationState state = accessNotifier.loadState(owner);
                    if(state.active) {
                        accessNotifier.saveState(owner, NotificationState.copy(state, false, null, 123));
                    }
                }
            }
        }
        catch(Exception ignored) {
        }
        // The owner is read again so the refresh targets whoever owns access after the notifier
        // step.
        AccessIdentity current = this.vpnAccess.getOwner();
        if(current != null) {
            this.refreshGrant(current);
        }
    }

    /**
     * With a null identity it re-grants vpnAccess.storedIdentity and leaves pendingDeadline and
     * the grant refresh untouched.
     */
    public final void restoreAccess(AccessIdentity identity) {
        // Removing first keeps at most one periodChecker queued: two calls 2 seconds apart leave
        // one run, 5 seconds after the second call.
        this.mainHandler.removeCallbacks(this.periodChecker);
        if(identity != null) {
            this.pendingDeadline = null;
        }
        AccessManager accessManager = this.vpnAccess;
        try {
            if(identity == null) {
                accessManager.grantIfOwner(accessManager.owner);
            }
            else {
                accessManager.grantIfOwner(identity);
            }
        }
        catch(Exception ignored) {
            // A storage failure is tracked and then passed to reportError, which stops the running
            // service with the error.
            CopyOnWriteArrayList analyticsListeners = Analytics.sinks;
            Analytics.track("access_restore_failed", Collections.singletonMap("native_code", "ACCESS_STORAGE_ERROR"));
            this.reportError(new VpnException("ACCESS_STORAGE_ERROR", "Не удалось проверить VPN-период", null, null, null, null, null, null, 252));
        }
        if(identity != null) {
            this.refreshGrant(identity);
        }
        VpnManager controller = VpnManager.INSTANCE;
        // The checker is re-posted only while the connection is active.
        if(VpnManager.state.status.isActive()) {
            this.mainHandler.postDelayed(this.periodChecker, 5000L);
        }
    }

    public final void showNotification() {
        TrassaVpnService service = (TrassaVpnService)this.serviceRef.get();
        if(service != null) {
            // On API 26 and later the channel must exist before a notification can be posted on
            // it.
            if(Build.VERSION.SDK_INT >= 26) {
                NotificationManager notificationManager = service.getSystemService(NotificationManager.class);
                BuildChecks.verify();
                String channelName = ContextProvider.wrap(service).getString(R.string.vpn_channel);
                notificationManager.createNotificationChannel(Notifications.channel(channelName));
            }
            VpnManager controller = VpnManager.INSTANCE;
            if(VpnManager.state.status.isActive()) {
                // A SecurityException from posting is swallowed so the owner notification below
                // still runs.
                try {
                    VpnState state = VpnManager.state;
                    service.getSystemService(NotificationManager.class).notify(1001, service.buildNotification(state));
                }
                catch(SecurityException ignored) {
                }
            }
        }
        // Runs even when no service is attached.
        try {
            AccessIdentity owner = this.vpnAccess.getOwner();
            if(owner != null) {
                this.vpnAccess.notifyIfOwner(owner, new ManagerCallback(this, 4));
            }
        }
        catch(Exception ignored) {
        }
    }

    /**
     * On storage failure or with no stored identity, the callback is invoked here; otherwise it is
     * handed to checkNow.
     */
    public final void start(wd0 callback) {
        AccessIdentity identity;
        try {
            CompositeHandler store = this.grantStore;
            synchronized(store) {
                identity = (AccessIdentity)CompositeHandler.invokeOrLogStorageError(new TaskInvoker(11, store));
            }
        }
        catch(Exception ignored) {
            CopyOnWriteArrayList analyticsListeners = Analytics.sinks;
            Analytics.track("access_restore_failed", Collections.singletonMap("native_code", "ACCESS_STORAGE_ERROR"));
            callback.invoke();
            return;
        }
        if(identity == null) {
            callback.invoke();
            return;
        }
        this.lastGrant = identity;
        this.restoreAccess(identity);
        // Mask 2 lets checkNow reuse an unchanged cached stamp and keeps the caller's callback.
        VpnAccessManager.checkNow(this, identity, callback, 2);
    }

    /**
     * Prefers the attached service; otherwise it stops the service and reports through the
     * controller, but only while the connection is active. If neither case applies, the error is
     * dropped.
     */
    public final void reportError(VpnException error) {
        TrassaVpnService service = (TrassaVpnService)this.serviceRef.get();
        if(service != null) {
            service.stopWithError(error);
            return;
        }
        VpnManager controller = VpnManager.INSTANCE;
        if(VpnManager.state.status.isActive()) {
            controller.endSession();
            controller.failStart(error);
        }
    }

    /**
     * Returns null when vpnAccess holds no override for the identity; otherwise returns policy
     * details, effective limits and notification settings.
     */
    public final Map getAccessInfo(AccessIdentity identity) throws IOException, NoSuchAlgorithmException, JSONException {
        Map info;
        AccessManager accessManager = this.vpnAccess;
        synchronized(accessManager) {
            AccessPolicy policy = (AccessPolicy)accessManager.overrides.get(identity);
            if(policy == null) {
                info = null;
            }
            else {
                // Limits start at zero and the policy fills them in.
                FallbackConfig limits = policy.applyTo(new FallbackConfig(0L, 0L, 0L, 1023));
                // Durations become whole minutes by truncating division: 5,400,000 ms gives 90 and
                // 90,500 ms gives 1. action is local_builtin when localBuiltin is set, else
                // use_builtin without a payload, else apply; builtin depends only on the payload.
                info = dx0.U(new y41[]{new y41("revision", policy.revision), new y41("version_code", policy.versionCode), new y41("action", (policy.localBuiltin ? "local_builtin" : (policy.remoteConfig == null ? "use_builtin" : "apply"))), new y41("builtin", Boolean.valueOf(policy.remoteConfig == null)), new y41("access", dx0.U(new y41[]{new y41("free_daily_minutes", limits.freeDurationMs / 60000L), new y41("rewarded_minutes", limits.rewardedDurationMs / 60000L), new y41("rewarded_interval_minutes", limits.rewardedCooldownMs / 60000L), new y41("extend_active_period", limits.allowWhileActive), new y41("fallback_enabled", limits.fallbackEnabled), new y41("fallback_minutes", limits.fallbackDurationMs / 60000L), new y41("fallback_extensions", limits.fallbackExtensions), new y41("fallback_daily_cap_minutes", limits.fallbackDailyCapMs / 60000L)}))});
            }
        }
        if(info != null) {
            // Notification settings are read after the accessManager lock is released.
            ConfigValues config = this.notifier.loadConfig(identity);
            Map notifications = dx0.U(new y41[]{new y41("warn_before_disconnect", config.warnBeforeDisconnect), new y41("warn_before_minutes", config.warnBeforeMinutes), new y41("notify_when_ended", config.notifyWhenEnded), new y41("renewal_reminder", config.renewalReminder), new y41("min_interval_minutes", config.minIntervalMinutes)});
            Map result;
            if(info.isEmpty()) {
                result = Collections.singletonMap("notifications", notifications);
            }
            else {
                // The LinkedHashMap copy keeps the original key order and adds notifications last.
                AbstractMap copy = new LinkedHashMap(info);
                copy.put("notifications", notifications);
                result = copy;
            }
            return result;
        }
        return null;
    }

    /**
     * Exceptions are ignored, so the caller never learns whether the refresh failed.
     */
    public final void refreshGrant(AccessIdentity identity) {
        try {
            this.vpnAccess.notifyIfOwner(identity, new GrantRefreshCallback(this, 2, identity));
        }
        catch(Exception ignored) {
        }
    }

    /**
     * Restores the stored identity with the default (no-op) callback.
     */
    public final void start() {
        this.start(new DefaultTask(1));
    }

    /**
     * Last alarm target AccessManager asked for per identity (elapsedRealtime ms).
     */
    public final LinkedHashMap expiryTimes = new LinkedHashMap();

    /**
     * Arms the access-check alarm for identity at expiresAt (the expiry or warning point that
     * AccessManager.scheduleExpiry chose), or earlier at pendingDeadline when the owner's
     * notifications need a look before that; with neither it cancels the alarm. The alarm
     * broadcasts win.trassa.vpn.ACCESS_CHECK with the identity to VpnAccessAlarmReceiver.
     */
    public final void scheduleCheck(AccessIdentity identity, Long expiresAt) {
        synchronized (this.expiryTimes) {
            if (expiresAt == null) {
                this.expiryTimes.remove(identity);
            } else {
                this.expiryTimes.put(identity, expiresAt);
            }
        }
        Long due = expiresAt;
        Long notificationDue = this.pendingDeadline;
        if (notificationDue != null && identity.equals(this.vpnAccess.getOwner()) && (due == null || notificationDue.longValue() < due.longValue())) {
            due = notificationDue;
        }
        Intent intent = new Intent(this.context, VpnAccessAlarmReceiver.class).setAction("win.trassa.vpn.ACCESS_CHECK").putExtra("origin", identity.origin).putExtra("userId", identity.userId).putExtra("deviceId", identity.deviceId);
        PendingIntent pending = PendingIntent.getBroadcast(this.context, 4104, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarms = this.alarmManager;
        if (alarms == null) {
            return;
        }
        if (due == null) {
            alarms.cancel(pending);
            return;
        }
        long at = due.longValue();
        // Exact alarms need the user's permission from API 31; without it the alarm may come late.
        if (Build.VERSION.SDK_INT >= 31 && !alarms.canScheduleExactAlarms()) {
            alarms.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, at, pending);
        } else if (Build.VERSION.SDK_INT >= 23) {
            alarms.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, at, pending);
        } else {
            alarms.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, at, pending);
        }
    }

    /**
     * Re-arms identity's alarm after pendingDeadline changed.
     */
    public final void rescheduleCheck(AccessIdentity identity) {
        Long expiresAt;
        synchronized (this.expiryTimes) {
            expiresAt = (Long) this.expiryTimes.get(identity);
        }
        this.scheduleCheck(identity, expiresAt);
    }

    /**
     * Hands on the access state of the VPN session that ended with the service
     * (AccessManager.takePending): the listeners get the Event. A session that ended before its
     * period did withdraws the owner's warning and disarms the notifier; one whose period expired
     * leaves it armed, so the access-check alarm still brings the renewal reminder.
     */
    public final void deliver(Event event) {
        for (Object listener : this.listeners) {
            ((kotlin.jvm.functions.Function1) listener).invoke(event);
        }
        if (event.state != AccessState.EXPIRED) {
            this.refreshNotification();
        }
    }

    /**
     * Tells the grant-history listeners (observers, Function0 each) on the main thread that the
     * outbox may have work for them.
     */
    public final void notifyHistoryPending() {
        for (Object observer : this.observers) {
            ((kotlin.jvm.functions.Function0) observer).invoke();
        }
    }

    static {
        defaultCallbacks = new ManagerCompanion(0);
    }
}
