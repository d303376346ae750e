/*
 * Creates partial wake locks, which keep the CPU running while letting the screen turn off, each
 * tagged with a "WorkManager: " prefix. Every lock is recorded in a shared weak map with its tag.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

/**
 * A collection of {@link android.os.PowerManager.WakeLock} related utilities.
 */
public abstract class WakeLocks {

    public static final String TAG = WorkLogger.createTag("WakeLocks");

    /**
     * Weak keys let a lock that is dropped elsewhere be garbage collected. WeakHashMap is not
     * synchronized, so access goes through its monitor.
     */
    public static final WeakHashMap<PowerManager.WakeLock, String>
            activeWakeLocks = new WeakHashMap<>();

    public static PowerManager.WakeLock createWakeLock(Context context, String tag) {
        PowerManager powerManager =
                (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // For example, the tag "sync" becomes "WorkManager: sync".
        String wakeLockTag = "WorkManager: ".concat(tag);

        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);

        synchronized (activeWakeLocks) {
            activeWakeLocks.put(wakeLock, wakeLockTag);
        }

        return wakeLock;
    }
}
