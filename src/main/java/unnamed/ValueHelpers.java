package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Helpers of the preflight timings (PingProbe). */
public final class ValueHelpers {
    private ValueHelpers() {
    }

    /** kotlin's floor for a presized map (associate's coerceAtLeast(16)). */
    public static int coerceCapacity(int capacity) {
        return Math.max(capacity, 16);
    }

    /** One timing entry of a preflight step: duration, result and whether it ended in a timeout. */
    public static Map latencyEntry(long elapsedMs, boolean success, boolean timedOut) {
        LinkedHashMap entry = new LinkedHashMap();
        entry.put("duration_ms", Long.valueOf(elapsedMs));
        entry.put("result", success ? "success" : "error");
        entry.put("timeout", Boolean.valueOf(timedOut));
        return entry;
    }
}
