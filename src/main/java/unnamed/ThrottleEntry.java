package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * Send limiter for one (origin, deviceId): the wall times of recent sends (at most 96) and a time
 * before which nothing is sent (a server's rate-limit answer).
 */
public final class ThrottleEntry {
    public final String origin;
    public final String deviceId;
    public final List sends;
    public final long notBefore;

    public ThrottleEntry(String origin, String deviceId, List sends, long notBefore) {
        this.origin = origin;
        this.deviceId = deviceId;
        this.sends = sends;
        this.notBefore = notBefore;
    }

    /**
     * Mask bit 3 set: notBefore takes its default, 0 (no server limit).
     */
    public ThrottleEntry(String origin, String deviceId, List sends, int mask) {
        this(origin, deviceId, sends, 0L);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThrottleEntry)) {
            return false;
        }
        ThrottleEntry entry = (ThrottleEntry) other;
        return this.origin.equals(entry.origin) && this.deviceId.equals(entry.deviceId) && this.sends.equals(entry.sends) && this.notBefore == entry.notBefore;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.origin, this.deviceId, this.sends, this.notBefore);
    }
}
