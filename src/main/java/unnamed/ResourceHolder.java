package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * MainActivity.resourceHolder: the access-history channel ("win.trassa/access_history",
 * ChannelDispatcher kind 0). The Dart side claims queued grant-history events and completes them
 * (DispatchTask kinds 0 and 1) against the access manager's outbox (store); claimedEvents holds
 * the (owner, id) pairs claimed through this holder. When the outbox gets work, the access manager
 * calls this holder (an observer) and it tells the Dart side with "historyPending".
 */
public final class ResourceHolder implements wd0 {
    public static final String CHANNEL = "win.trassa/access_history";

    public final VpnAccessManager app;
    public final DataResolver store;
    public final Handler handler;
    public final ExecutorService executor;
    /**
     * Calls not answered yet (main thread only).
     */
    public final LinkedHashSet pendingResults;
    /**
     * Claimed (owner, id) pairs, as Tuples (executor thread only).
     */
    public final LinkedHashSet claimedEvents;
    public final MethodChannelHandle channel;
    public volatile boolean released;

    public ResourceHolder(Activity activity, BinaryMessenger messenger) {
        this.app = VpnAccessManager.defaultCallbacks.forActivity(activity);
        this.store = this.app.grantCache;
        this.handler = new Handler(Looper.getMainLooper());
        this.executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(32),
                runnable -> new Thread(runnable, "access-history"));
        ((ThreadPoolExecutor) this.executor).allowCoreThreadTimeOut(true);
        this.pendingResults = new LinkedHashSet();
        this.claimedEvents = new LinkedHashSet();
        this.channel = new MethodChannelHandle(messenger, CHANNEL);
        this.channel.setHandler(new ChannelDispatcher(0, this));
        this.app.observers.add(this);
    }

    /**
     * The outbox has work: the Dart side should claim.
     */
    @Override
    public final Object invoke() {
        if (!released) {
            channel.invokeMethod("historyPending", null, null);
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Detaches the channel, stops the executor and drops the unanswered calls. Events still
     * claimed go back to the outbox on the executor before it ends.
     */
    public final void release() {
        released = true;
        app.observers.remove(this);
        channel.setHandler(null);
        pendingResults.clear();
        try {
            executor.execute(() -> {
                for (Object each : claimedEvents) {
                    Tuple entry = (Tuple) each;
                    store.release((AccessIdentity) entry.first, (String) entry.second);
                }
                claimedEvents.clear();
            });
        } catch (RuntimeException ignored) {
            // already stopped
        }
        executor.shutdown();
    }
}
