/*
 * Drives in-app updates for one activity through the Play Core client and answers each request
 * through an UpdateCallback. startUpdateFlow checks the version gate, install status and VPN state
 * before launching the update intent at most once. requestUpdate completes an already downloaded
 * update under a similar gate. The Play Core wrapper comes from one lazy value shared by every
 * operation. registerListener must have run for dispose to unregister anything; dispose also fails
 * the pending callbacks and detaches the channel handler.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import win.trassa.trassa_vpn.MainActivity;

public final class AppUpdateManager {
    public final Activity activity;
    public final MethodChannelHandle channel;
    /**
     * Its value is cast to PlayCoreWrapper wherever the Play Core client or listener registry is
     * needed.
     */
    public final LazyValue playManagerLazy;
    public boolean resumed;
    public final Handler mainHandler;
    public final PlayCoreListener listener;
    /**
     * Keeps registerListener from adding the listener twice and tells dispose whether there is
     * anything to unregister.
     */
    public boolean listenerRegistered;
    /**
     * Callbacks that dispose fails with the DISPOSED error.
     */
    public final LinkedHashSet pendingCallbacks;
    public boolean disposed;
    /**
     * Set once the update intent has been launched; while it is true, startUpdateFlow answers
     * not_available instead of launching again.
     */
    public boolean updateInProgress;
    /**
     * Play and link calls are served while the manager is attached; dispose clears it.
     */
    public boolean enabled;

    public AppUpdateManager(MainActivity activityIn, ConnectionPool messenger) {
        this.activity = activityIn;
        this.channel = new MethodChannelHandle(messenger, "win.trassa/app_updates");
        this.playManagerLazy = new LazyValue(new TaskInvoker(0, this));
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.resumed = true;
        this.enabled = true;
        this.pendingCallbacks = new LinkedHashSet();
        this.listener = new PlayCoreListener(this);
        // The dispatcher receives this controller, so it is attached only after every field above
        // is assigned.
        this.channel.setHandler(new ChannelDispatcher(4, this));
    }

    /**
     * Maps an install status code to its text and packs it with the byte counts into a three-entry
     * map. For example, status 11 with 0 and 0 gives status downloaded, bytes 0, total 0; an
     * unlisted code such as 0 falls back to idle.
     */
    public static Map buildStatusMap(int status, long bytes, long total) {
        String statusStr;
        switch (status) {
            case 1:
                statusStr = "pending";
                break;
            case 2:
                statusStr = "downloading";
                break;
            case 3:
                statusStr = "installing";
                break;
            case 4:
                statusStr = "installed";
                break;
            case 5:
                statusStr = "failed";
                break;
            case 6:
                statusStr = "canceled";
                break;
            case 11:
                statusStr = "downloaded";
                break;
            default:
                statusStr = "idle";
                break;
        }
        KeyValue[] pairs = new KeyValue[3];
        pairs[0] = new KeyValue("status", statusStr);
        Long bytesObj = (Long) bytes;
        pairs[1] = new KeyValue("bytes", bytesObj);
        Long totalObj = (Long) total;
        pairs[2] = new KeyValue("total", totalObj);
        return MapUtils.toMap(pairs);
    }

    /**
     * Finishes installing an update that is already downloaded. The version gate fails with
     * PLAY_UNAVAILABLE unless minVersion is positive and the available code is above the installed
     * one and at least minVersion: available 120, installed 110, minVersion 115 passes, while
     * minVersion 0 never does.
     */
    public final void requestUpdate(UpdateInfo appUpdateInfo, int minVersion, boolean allowWhenVpnActive, UpdateCallback result) throws PackageManager.NameNotFoundException {
        int available = appUpdateInfo.availableVersionCode;
        long current = getVersionCode();
        boolean versionCondition = minVersion > 0 && (available > current) && available >= minVersion;
        if (!versionCondition) {
            result.error("PLAY_UNAVAILABLE");
            return;
        }
        VpnStatus par = VpnManager.state.status;
        String[] checkingStates = {"CHECKING", "CONNECTING", "DISCONNECTING"};
        Set set = ArrayUtils.setOf(checkingStates);
        String currentName = par.name();
        // True while the VPN is in a transitional state; in that case completion is refused even
        // if the update is downloaded.
        boolean shouldProceed = set.contains(currentName);
        // Install status 11 means the update has been downloaded
        boolean downloaded = appUpdateInfo.installStatus == 11;
        boolean vpnActive = par.isActive() || VpnManager.serviceAlive;
        // Requires a downloaded update, no transitional VPN state, and either an inactive VPN or
        // permission to proceed while it is active.
        boolean canProceed = downloaded && !shouldProceed && (!vpnActive || allowWhenVpnActive);
        if (!canProceed) {
            // Reports VPN_ACTIVE whenever the VPN is active and NOT_DOWNLOADED otherwise, which is
            // also the code when only a transitional state blocked the call.
            result.error(par.isActive() || VpnManager.serviceAlive ? "VPN_ACTIVE" : "NOT_DOWNLOADED");
            return;
        }

        Object holder = this.playManagerLazy.getValue();
        PlayCoreWrapper wrapper = (PlayCoreWrapper) holder;
        PlayCoreClient client = wrapper.client;
        String pkg = wrapper.context.getPackageName();
        HandlerHolder handler = client.connection;
        PendingTask task;
        // With no connection handler nothing is posted. The error is logged only if the PlayCore
        // tag allows error level, and a task already failed with PlayCoreException(-9) is used
        // instead.
        if (handler == null) {
            DebugLogger logger = PlayCoreClient.LOG;
            Object[] args = {(Integer) (-9)};
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", DebugLogger.format(logger.tag, "onError(%d)", args));
            }
            task = TaskUtils.forError(new PlayCoreException(-9));
        } else {
            DebugLogger logger = PlayCoreClient.LOG;
            logger.info("completeUpdate(%s)", pkg);
            CompletionSource source = new CompletionSource();
            UpdateRunnable runnable = new UpdateRunnable(client, source, source, pkg, 1);
            // The completion runnable is wrapped in a second one and posted to the connection's
            // handler, so it runs on that handler's thread while the caller gets the
            // CompletionSource task at once.
            Runnable postRunnable = new UpdateRunnable(handler, source, source, runnable, 2);
            handler.getHandler().post(postRunnable);
            task = source.task;
        }

        DispatchFunction function = new DispatchFunction(2, result);
        ChannelDispatcher dispatcher = new ChannelDispatcher(6, function);
        CallbackExecutor executor = CallbackExecutors.DEFAULT;
        // Success and failure are both reported back through result on the default callback
        // executor.
        task.addSuccessListener(executor, dispatcher);
        task.addFailureListener(executor, new FailureListener(result, 1));
    }

    /**
     * Marks the controller disposed and fails every pending callback with DISPOSED. It then
     * unregisters the Play Core listener if it was registered and finally clears the channel
     * handler.
     */
    public final void dispose() {
        disposed = true;
        enabled = false;
        for (UpdateCallback callback : (List<UpdateCallback>) CollectionUtils.toList(pendingCallbacks)) {
            callback.error("DISPOSED");
        }

        if (listenerRegistered) {
            Object holder = this.playManagerLazy.getValue();
            PlayCoreListener listener = this.listener;
            PlayCoreWrapper wrapper = (PlayCoreWrapper) holder;
            // Locks the wrapper before its registry, the same order registerListener uses, so the
            // two cannot deadlock against each other.
            synchronized (wrapper) {
                ListenerRegistry registry = wrapper.registry;
                synchronized (registry) {
                    registry.logger.info("unregisterListener");
                    if (listener == null) {
                        throw new NullPointerException("Unregistered Play Core listener should not be null.");
                    }
                    registry.listeners.remove(listener);
                    registry.refresh();
                }
            }
        }
        this.channel.setHandler(null);
    }

    /**
     * Reads this app's installed version code. API 28 and later return the long code; older
     * releases return the int versionCode widened to long. Throws NameNotFoundException if the
     * package lookup fails.
     */
    public final long getVersionCode() throws PackageManager.NameNotFoundException {
        PackageManager pm = activity.getPackageManager();
        String name = activity.getPackageName();
        PackageInfo packageInfo = pm.getPackageInfo(name, 0);
        if (Build.VERSION.SDK_INT >= 28) {
            return packageInfo.getLongVersionCode();
        }
        return packageInfo.versionCode;
    }

    /**
     * Adds the Play Core listener only once; later calls return immediately because
     * listenerRegistered is set only after the add succeeds.
     */
    public final void registerListener() {
        boolean alreadyRegistered = listenerRegistered;
        if (alreadyRegistered) return;

        Object holder = this.playManagerLazy.getValue();
        PlayCoreListener listener = this.listener;
        PlayCoreWrapper wrapper = (PlayCoreWrapper) holder;
        synchronized (wrapper) {
            ListenerRegistry registry = wrapper.registry;
            synchronized (registry) {
                registry.logger.info("registerListener");
                if (listener == null) {
                    throw new NullPointerException("Registered Play Core listener should not be null.");
                }
                registry.listeners.add(listener);
                registry.refresh();
            }
        }
        this.listenerRegistered = true;
    }

    /**
     * Reports how the app was installed: google_play when the installing package is
     * com.android.vending, apk for any other or unknown installer, and unknown when the running
     * package name is not the one listed.
     */
    public final String getInstallerSource() {
        String source = null;
        Context ctx = activity;
        try {
            String pkg = ctx.getPackageName();
            // API 30 and later use getInstallSourceInfo and older releases use
            // getInstallerPackageName. Any exception leaves source null, which maps to apk below.
            source = Build.VERSION.SDK_INT >= 30 ? ctx.getPackageManager().getInstallSourceInfo(pkg).getInstallingPackageName() : ctx.getPackageManager().getInstallerPackageName(pkg);
        } catch (Exception ignored) {}

        String pkg = ctx.getPackageName();
        pkg.getClass();
        switch (pkg) {
            case "win.trassa.trassa_vpn":
                return Equality.areEqual(source, "com.android.vending") ? "google_play" : "apk";
            default:
                return "unknown";
        }
    }

    /**
     * Answers the start of an update with a status map or an error code. The checks run in this
     * order: version gate, already downloading or downloaded, pending, transitional VPN state, an
     * earlier launch, then availability and the intent.
     */
    public final void startUpdateFlow(UpdateInfo appUpdateInfo, int minVersion, UpdateCallback result) throws IntentSender.SendIntentException, PackageManager.NameNotFoundException {
        int available = appUpdateInfo.availableVersionCode;
        long current = getVersionCode();
        boolean versionCondition = minVersion > 0 && (available > current) && available >= minVersion;
        if (!versionCondition) {
            Map result0 = Collections.singletonMap("status", "not_available");
            result0.getClass();
            result.success((Map) result0);
            return;
        }

        int statusCode = appUpdateInfo.installStatus;
        // Statuses 2 and 11 are answered with their status map (downloading or downloaded) and
        // zero byte counts instead of starting a new flow.
        boolean isDownloaded = statusCode == 11 || statusCode == 2;
        if (isDownloaded) {
            Map status = buildStatusMap(statusCode, 0, 0);
            result.success((Map) status);
            return;
        }

        if (statusCode == 1) {
            result.success((Map) buildStatusMap(statusCode, 0, 0));
            return;
        }

        String[] vpnStates = {"CHECKING", "CONNECTING", "DISCONNECTING"};
        Set vpnSet = ArrayUtils.setOf(vpnStates);
        String par = VpnManager.state.status.name();
        boolean isVpnActive = vpnSet.contains(par);
        if (isVpnActive) {
            result.error("VPN_ACTIVE");
            return;
        }

        if (updateInProgress) {
            Map result0 = Collections.singletonMap("status", "not_available");
            result0.getClass();
            result.success((Map) result0);
            return;
        }

        // Availability value 2 is required, together with an update intent and a second pass of
        // the version gate, before any flow is started.
        boolean updateAvailable = appUpdateInfo.availability == 2;
        byte presentFields = 1;
        presentFields |= (byte) 2;
        if (presentFields != 3) {
            StringBuilder missing = new StringBuilder();
            if ((presentFields & 1) == 0) {
                missing.append(" appUpdateType");
            }
            if ((presentFields & 2) == 0) {
                missing.append(" allowAssetPackDeletion");
            }
            String error = "Missing required properties:" + missing.toString();
            Checks.fail(error);
            return;
        }

        PendingIntent intent = appUpdateInfo.updateIntent;
        boolean hasOptions = intent != null;
        int available2 = appUpdateInfo.availableVersionCode;
        long current2 = getVersionCode();
        boolean versionCheck2 = minVersion > 0 && (available2 > current2) && available2 >= minVersion;
        boolean flexibleReady = updateAvailable && hasOptions && versionCheck2;
        if (!flexibleReady) {
            Map result0 = Collections.singletonMap("status", "not_available");
            result0.getClass();
            result.success((Map) result0);
            return;
        }

        Object holder = this.playManagerLazy.getValue();
        Activity activityRef = activity;
        byte presentFields2 = 1;
        presentFields2 |= (byte) 2;
        if (presentFields2 != 3) {
            StringBuilder missing = new StringBuilder();
            if ((presentFields2 & 1) == 0) {
                missing.append(" appUpdateType");
            }
            if ((presentFields2 & 2) == 0) {
                missing.append(" allowAssetPackDeletion");
            }
            String error = "Missing required properties:" + missing.toString();
            Checks.fail(error);
            return;
        }

        PendingIntent intent0 = appUpdateInfo.updateIntent;
        boolean canLaunch = intent0 != null;
        // The intent is launched only once per UpdateInfo. intentUsed is set before launching, so
        // a repeated call with the same info reports failed.
        boolean launchReady = activityRef != null && canLaunch && !appUpdateInfo.intentUsed;
        boolean success = false;
        if (launchReady) {
            appUpdateInfo.intentUsed = true;
            PendingIntent actualIntent = intent0;
            if (intent0 == null) actualIntent = null;
            // 7802 is the request code for the update flow result
            activityRef.startIntentSenderForResult(actualIntent.getIntentSender(), 7802, null, 0, 0, 0, null);
            success = true;
        }

        // updateInProgress records whether the launch happened; the answer is pending when it did
        // and failed otherwise.
        updateInProgress = success;
        boolean status = updateInProgress;
        Map map = Collections.singletonMap("status", status ? "pending" : "failed");
        map.getClass();
        result.success((Map) map);
    }
}
