package unnamed;

import android.os.SystemClock;

import java.util.LinkedHashMap;

/**
 * Trusted wall time per origin. check asks the origin's server for its time (ServerClock) and keeps
 * it pinned to elapsedRealtime and the boot; lookup then gives the trusted time now, or null when
 * nothing trusted is known for this boot. entries is keyed by origin.
 */
public final class GrantRegistry {
    public final WindowCallbacks clock;
    public final LinkedHashMap entries;
    public final ServerClock serverClock;

    public GrantRegistry(WindowCallbacks clock) {
        this.clock = clock;
        this.entries = new LinkedHashMap();
        this.serverClock = new ServerClock();
    }

    public final synchronized Long lookup(AccessIdentity identity) {
        Entry entry = (Entry) this.entries.get(identity.origin);
        if (entry == null) {
            return null;
        }
        long now = SystemClock.elapsedRealtime();
        if (entry.bootId != this.clock.bootId() || now < entry.elapsedAt) {
            this.entries.remove(identity.origin);
            return null;
        }
        return Long.valueOf(entry.serverTime + (now - entry.elapsedAt));
    }

    /**
     * Blocking network call; runs off the main thread (DispatchTask kind 10). True when the server
     * time was obtained and recorded.
     */
    public final boolean check(AccessIdentity identity) {
        long sentAt = SystemClock.elapsedRealtime();
        Long serverTime = this.serverClock.fetch(identity.origin);
        if (serverTime == null) {
            return false;
        }
        long receivedAt = SystemClock.elapsedRealtime();
        // The Date header was written somewhere between sending and receiving: pin it to the middle.
        long elapsedAt = sentAt + (receivedAt - sentAt) / 2L;
        long bootId = this.clock.bootId();
        synchronized (this) {
            this.entries.put(identity.origin, new Entry(serverTime.longValue(), elapsedAt, bootId));
        }
        return true;
    }

    public static final class Entry {
        public final long serverTime;
        public final long elapsedAt;
        public final long bootId;

        public Entry(long serverTime, long elapsedAt, long bootId) {
            this.serverTime = serverTime;
            this.elapsedAt = elapsedAt;
            this.bootId = bootId;
        }
    }
}
