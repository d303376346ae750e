package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.os.SystemClock;

/**
 * Identifies the current boot, so stored elapsedRealtime values are trusted only on the boot that
 * wrote them. The system boot counter is used where the platform has it; otherwise the boot's wall
 * time, in whole minutes, taken once per process.
 */
public final class WindowCallbacks {
    public final Context context;
    private long fallbackBootId = -1L;

    public WindowCallbacks(VpnAccessManager manager) {
        this.context = manager.context;
    }

    public long bootId() {
        int count = Settings.Global.getInt(this.context.getContentResolver(), Settings.Global.BOOT_COUNT, -1);
        if (count >= 0) {
            return count;
        }
        synchronized (this) {
            if (this.fallbackBootId < 0L) {
                long bootWallMs = System.currentTimeMillis() - SystemClock.elapsedRealtime();
                this.fallbackBootId = Math.max(0L, bootWallMs / 60000L);
            }
            return this.fallbackBootId;
        }
    }

    public long currentEpoch() {
        return bootId();
    }

    public long get() {
        return bootId();
    }
}
