package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.concurrent.RejectedExecutionException;

/**
 * MainActivity.cleanupTask: the diagnostics channel ("win.trassa/diagnostics", ChannelDispatcher
 * kind 9). It records every analytics event into the local diagnostics log on its worker, flushes
 * the log 1500 ms after the last event, and answers the log methods (DiagnosticsTask kind 1) once
 * each on the main thread. Shared reports are written to cache/diagnostics_reports.
 */
public final class CleanupTask implements AnalyticsSink {
    public static final String CHANNEL = "win.trassa/diagnostics";

    public final Context context;
    public final Handler handler;
    public volatile boolean disabled;
    /**
     * Calls not answered yet (main thread only); an answer goes out only if its result is still here.
     */
    public final LinkedHashSet pendingResults;
    public final BackgroundWorker worker;
    public final ActionRunnable cleanupRunnable;
    public final MethodChannelHandle channel;

    public CleanupTask(Activity activity, BinaryMessenger messenger) {
        this.context = activity;
        this.handler = new Handler(Looper.getMainLooper());
        this.pendingResults = new LinkedHashSet();
        this.worker = new BackgroundWorker(new DiagnosticsLog(new File(activity.getFilesDir(), "diagnostics"),
                (Supplier) System::currentTimeMillis));
        this.cleanupRunnable = new ActionRunnable(this);
        this.channel = new MethodChannelHandle(messenger, CHANNEL);
        this.channel.setHandler(new ChannelDispatcher(9, this));
        Analytics.sinks.add(this);
    }

    @Override
    public final void onEvent(AnalyticsEvent event) {
        if (disabled) {
            return;
        }
        DiagnosticsLog log = worker.value;
        try {
            worker.executor.execute(() -> log.record(event.name, event.attributes, event.time));
        } catch (RejectedExecutionException e) {
            return;
        }
        new TaskInvoker(3, this).invoke();
    }

    /**
     * This app's version, versionName+versionCode.
     */
    public final String appVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long code = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
            return info.versionName + "+" + code;
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * Deletes the reports written for sharing.
     */
    public final void cleanupReports() {
        File[] reports = new File(context.getCacheDir(), "diagnostics_reports").listFiles();
        if (reports != null) {
            for (File report : reports) {
                report.delete();
            }
        }
    }

    /**
     * Answers result once on the main thread: with error when it is set, else with value. mask
     * bit 2 drops value, bit 4 drops error (the defaults of the optional arguments).
     */
    public static void reply(CleanupTask task, MethodResult result, Object value, String error, int mask) {
        Object answer = (mask & 2) != 0 ? null : value;
        String code = (mask & 4) != 0 ? null : error;
        task.handler.post(() -> {
            if (!task.pendingResults.remove(result)) {
                return;
            }
            if (code != null) {
                result.error(code, null, null);
            } else {
                result.success(answer);
            }
        });
    }

    public static void reply(CleanupTask task, MethodResult result, String error, int mask) {
        reply(task, result, null, error, mask);
    }

    /**
     * Stops the channel: no more recording or answers; the log is flushed and the shared reports
     * deleted on the worker, which then ends.
     */
    public final void cancel() {
        disabled = true;
        Analytics.sinks.remove(this);
        handler.removeCallbacks(cleanupRunnable);
        channel.setHandler(null);
        pendingResults.clear();
        try {
            worker.executor.execute(() -> new DispatchFunction(1, context).invoke(worker.value));
        } catch (RejectedExecutionException ignored) {
            // already shut down
        }
        worker.executor.shutdown();
    }
}
