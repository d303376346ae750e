package unnamed;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

/**
 * The grant-history outbox (VpnAccessManager.grantCache). recordGrant queues events (TaskDispatcher
 * kind 2); the access-history channel then claims them one at a time for an owner, sends them to
 * the backend on the Dart side and completes each with the outcome. first is the store
 * (TypedHolder kind 2 over grant-history.bin), second the wall clock, third the analytics sink.
 * Every method runs under this object's lock, the same lock recordGrant takes, so each
 * load-change-save is atomic.
 *
 * Rules: an event is dropped ("expired") 7 days after it was queued or once it has used its 20
 * attempts. A claim leases the event for 2 minutes (attempts + 1). Sends per (origin, deviceId)
 * are limited to 96 in 24 hours, and a rate_limit answer holds that pair until the server's retry
 * time (15 minutes without one). An auth answer pauses the owner until the retry time (1 hour
 * without one). temporary / unavailable answers retry with a doubling delay from 30 s up to 6 h.
 */
public final class DataResolver {
    public static final long RETENTION_MS = 7L * 24L * 60L * 60L * 1000L;
    public static final int MAX_ATTEMPTS = 20;
    public static final long SEND_WINDOW_MS = 24L * 60L * 60L * 1000L;
    public static final int SEND_LIMIT = 96;
    public static final long CLAIM_LEASE_MS = 2L * 60L * 1000L;
    public static final long RETRY_BASE_MS = 30L * 1000L;
    public static final long RETRY_MAX_MS = 6L * 60L * 60L * 1000L;
    public static final long RATE_LIMIT_DEFAULT_MS = 15L * 60L * 1000L;
    public static final long AUTH_PAUSE_DEFAULT_MS = 60L * 60L * 1000L;
    public static final int MAX_ENTRIES = 256;

    public final TypedHolder first;
    public final Supplier second;
    public final EventSink third;

    public DataResolver(TypedHolder store, Supplier clock) {
        this(store, clock, new EventSink());
    }

    public DataResolver(TypedHolder store, Supplier clock, EventSink sink) {
        this.first = store;
        this.second = clock;
        this.third = sink;
    }

    private long now() {
        return ((Number) this.second.invoke()).longValue();
    }

    /**
     * Drops events past their retention (each reported as "expired"), send times outside the send
     * window, spent throttles and ended pauses. Returns history itself when nothing changed.
     */
    public final GrantHistory pruneExpired(GrantHistory history, long now) {
        ArrayList events = new ArrayList();
        boolean changed = false;
        for (Object item : history.events) {
            OutboxEvent event = (OutboxEvent) item;
            if (event.createdAt + RETENTION_MS <= now) {
                changed = true;
                this.third.invoke("expired", null);
            } else {
                events.add(event);
            }
        }
        ArrayList throttles = new ArrayList();
        for (Object item : history.throttles) {
            ThrottleEntry throttle = (ThrottleEntry) item;
            List recent = recentSends(throttle, now);
            if (recent.isEmpty() && throttle.notBefore <= now) {
                changed = true;
                continue;
            }
            if (recent.size() != throttle.sends.size()) {
                changed = true;
                throttle = new ThrottleEntry(throttle.origin, throttle.deviceId, recent, throttle.notBefore);
            }
            throttles.add(throttle);
        }
        ArrayList pauses = new ArrayList();
        for (Object item : history.pauses) {
            PauseEntry pause = (PauseEntry) item;
            if (pause.until <= now) {
                changed = true;
            } else {
                pauses.add(pause);
            }
        }
        return changed ? new GrantHistory(events, throttles, pauses) : history;
    }

    /**
     * Hands out the owner's next due event, leased for CLAIM_LEASE_MS, unless the owner is paused,
     * its (origin, deviceId) is throttled or the device is offline. wakeAt tells when to claim
     * again; offline gives none, the network listener wakes the channel instead.
     */
    public final synchronized ClaimResult claim(AccessIdentity owner, boolean offline) {
        long now = now();
        GrantHistory stored = this.first.loadGrantHistory();
        GrantHistory history = pruneExpired(stored, now);
        ArrayList events = new ArrayList(history.events);
        // Events that used every attempt without an answer (their leases ran out) are dropped.
        boolean dropped = false;
        for (int i = events.size() - 1; i >= 0; i--) {
            OutboxEvent event = (OutboxEvent) events.get(i);
            if (event.identity.equals(owner) && event.attempts >= MAX_ATTEMPTS && event.nextAt <= now) {
                events.remove(i);
                dropped = true;
                this.third.invoke("expired", null);
            }
        }
        if (dropped) {
            history = GrantHistory.copy(history, events, null, 6);
        }
        Long earliest = null;
        OutboxEvent due = null;
        for (Object item : events) {
            OutboxEvent event = (OutboxEvent) item;
            if (!event.identity.equals(owner)) {
                continue;
            }
            earliest = earliest == null ? Long.valueOf(event.nextAt) : Long.valueOf(Math.min(earliest.longValue(), event.nextAt));
            if (due == null && event.nextAt <= now) {
                due = event;
            }
        }
        if (offline || earliest == null) {
            saveIfChanged(stored, history);
            return new ClaimResult(null, offline ? null : earliest);
        }
        Long blockedUntil = blockedUntil(history, owner, now);
        if (blockedUntil != null || due == null) {
            saveIfChanged(stored, history);
            long wake = earliest.longValue();
            if (blockedUntil != null) {
                wake = Math.max(wake, blockedUntil.longValue());
            }
            return new ClaimResult(null, Long.valueOf(Math.max(wake, now)));
        }
        OutboxEvent claimed = due.withSchedule(due.attempts + 1, now + CLAIM_LEASE_MS);
        events.set(events.indexOf(due), claimed);
        List throttles = recordSend(history.throttles, owner, now);
        history = GrantHistory.copy(history, events, throttles, null, 4);
        this.first.saveGrantHistory(history);
        this.third.invoke("sending", null);
        Long next = null;
        for (Object item : events) {
            OutboxEvent event = (OutboxEvent) item;
            if (event != claimed && event.identity.equals(owner)) {
                next = next == null ? Long.valueOf(event.nextAt) : Long.valueOf(Math.min(next.longValue(), event.nextAt));
            }
        }
        return new ClaimResult(claimed, next == null ? null : Long.valueOf(Math.max(next.longValue(), now)));
    }

    /**
     * Records the backend's answer for a claimed event: sent, conflict (already known there) and
     * rejected end it; temporary and unavailable retry later; rate_limit holds the owner's
     * (origin, deviceId); auth pauses the owner. status is the HTTP status, retryAt the server's
     * retry time (wall ms). Any other outcome is refused.
     */
    public final synchronized void complete(AccessIdentity owner, String id, String outcome, Integer status, Long retryAt) {
        long now = now();
        Map extra = status != null ? Collections.singletonMap("code", Long.valueOf(status.longValue())) : null;
        GrantHistory stored = this.first.loadGrantHistory();
        GrantHistory history = pruneExpired(stored, now);
        ArrayList events = new ArrayList(history.events);
        int index = indexOf(events, owner, id);
        if (index < 0) {
            for (Object item : events) {
                if (((OutboxEvent) item).id.equals(id)) {
                    this.third.invoke("owner_mismatch", extra);
                    break;
                }
            }
            saveIfChanged(stored, history);
            return;
        }
        OutboxEvent event = (OutboxEvent) events.get(index);
        Long serverTime = retryAt != null && retryAt.longValue() > now ? retryAt : null;
        List throttles = history.throttles;
        List pauses = history.pauses;
        switch (outcome) {
            case "sent":
            case "conflict":
            case "rejected":
                events.remove(index);
                break;
            case "temporary":
            case "unavailable":
                if (event.attempts >= MAX_ATTEMPTS) {
                    events.remove(index);
                    this.third.invoke("expired", null);
                } else {
                    long delay = Math.min(RETRY_MAX_MS, RETRY_BASE_MS << Math.min(Math.max(event.attempts - 1, 0), 20));
                    long next = now + delay;
                    if (serverTime != null) {
                        next = Math.max(next, serverTime.longValue());
                    }
                    events.set(index, event.withSchedule(event.attempts, next));
                }
                break;
            case "rate_limit": {
                long until = serverTime != null ? serverTime.longValue() : now + RATE_LIMIT_DEFAULT_MS;
                throttles = holdThrottle(throttles, owner, until);
                // The server refused to look at it, so this send does not count as an attempt.
                events.set(index, event.withSchedule(Math.max(event.attempts - 1, 0), until));
                break;
            }
            case "auth": {
                long until = serverTime != null ? serverTime.longValue() : now + AUTH_PAUSE_DEFAULT_MS;
                ArrayList nextPauses = new ArrayList();
                for (Object item : pauses) {
                    if (!((PauseEntry) item).identity.equals(owner)) {
                        nextPauses.add(item);
                    }
                }
                while (nextPauses.size() >= MAX_ENTRIES) {
                    nextPauses.remove(0);
                }
                nextPauses.add(new PauseEntry(owner, until));
                pauses = nextPauses;
                events.set(index, event.withSchedule(Math.max(event.attempts - 1, 0), until));
                break;
            }
            default:
                throw new IllegalArgumentException("Failed requirement.");
        }
        this.first.saveGrantHistory(new GrantHistory(events, throttles, pauses));
        this.third.invoke(outcome, extra);
    }

    /**
     * Gives a claimed event back unsent: it is due again at once and the claim's attempt is
     * undone.
     */
    public final synchronized void release(AccessIdentity owner, String id) {
        long now = now();
        GrantHistory stored = this.first.loadGrantHistory();
        GrantHistory history = pruneExpired(stored, now);
        ArrayList events = new ArrayList(history.events);
        int index = indexOf(events, owner, id);
        if (index >= 0) {
            OutboxEvent event = (OutboxEvent) events.get(index);
            events.set(index, event.withSchedule(Math.max(event.attempts - 1, 0), now));
            history = GrantHistory.copy(history, events, null, 6);
        }
        saveIfChanged(stored, history);
    }

    private void saveIfChanged(GrantHistory stored, GrantHistory history) {
        if (history != stored && !history.equals(stored)) {
            this.first.saveGrantHistory(history);
        }
    }

    private static int indexOf(List events, AccessIdentity owner, String id) {
        for (int i = 0; i < events.size(); i++) {
            OutboxEvent event = (OutboxEvent) events.get(i);
            if (event.identity.equals(owner) && event.id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private static List recentSends(ThrottleEntry throttle, long now) {
        ArrayList recent = new ArrayList();
        for (Object send : throttle.sends) {
            long at = ((Number) send).longValue();
            if (at > now - SEND_WINDOW_MS && at <= now + SEND_WINDOW_MS) {
                recent.add(Long.valueOf(at));
            }
        }
        return recent;
    }

    private static ThrottleEntry findThrottle(List throttles, AccessIdentity owner) {
        for (Object item : throttles) {
            ThrottleEntry throttle = (ThrottleEntry) item;
            if (throttle.origin.equals(owner.origin) && throttle.deviceId.equals(owner.deviceId)) {
                return throttle;
            }
        }
        return null;
    }

    private static Long blockedUntil(GrantHistory history, AccessIdentity owner, long now) {
        long until = Long.MIN_VALUE;
        for (Object item : history.pauses) {
            PauseEntry pause = (PauseEntry) item;
            if (pause.identity.equals(owner) && pause.until > now) {
                until = Math.max(until, pause.until);
            }
        }
        ThrottleEntry throttle = findThrottle(history.throttles, owner);
        if (throttle != null) {
            if (throttle.notBefore > now) {
                until = Math.max(until, throttle.notBefore);
            }
            List recent = recentSends(throttle, now);
            if (recent.size() >= SEND_LIMIT) {
                long oldest = Long.MAX_VALUE;
                for (Object send : recent) {
                    oldest = Math.min(oldest, ((Number) send).longValue());
                }
                until = Math.max(until, oldest + SEND_WINDOW_MS);
            }
        }
        return until == Long.MIN_VALUE ? null : Long.valueOf(until);
    }

    private static List recordSend(List throttles, AccessIdentity owner, long now) {
        if (!isThrottleKey(owner.origin, owner.deviceId)) {
            return throttles;
        }
        ThrottleEntry current = findThrottle(throttles, owner);
        ArrayList sends = new ArrayList(current != null ? recentSends(current, now) : Collections.emptyList());
        sends.add(Long.valueOf(now));
        while (sends.size() > SEND_LIMIT) {
            sends.remove(0);
        }
        return replaceThrottle(throttles, current, new ThrottleEntry(owner.origin, owner.deviceId, sends, current != null ? current.notBefore : 0L));
    }

    private static List holdThrottle(List throttles, AccessIdentity owner, long until) {
        if (!isThrottleKey(owner.origin, owner.deviceId)) {
            return throttles;
        }
        ThrottleEntry current = findThrottle(throttles, owner);
        List sends = current != null ? current.sends : new ArrayList();
        long notBefore = current != null ? Math.max(current.notBefore, until) : until;
        return replaceThrottle(throttles, current, new ThrottleEntry(owner.origin, owner.deviceId, sends, notBefore));
    }

    private static List replaceThrottle(List throttles, ThrottleEntry current, ThrottleEntry updated) {
        ArrayList result = new ArrayList(throttles);
        if (current != null) {
            result.set(result.indexOf(current), updated);
            return result;
        }
        while (result.size() >= MAX_ENTRIES) {
            result.remove(0);
        }
        result.add(updated);
        return result;
    }

    /**
     * The store only accepts throttles for an http(s) origin without path, query, fragment or
     * user info (at most 512 characters) and a non-blank device id of at most 128 characters;
     * other owners are sent without a throttle.
     */
    private static boolean isThrottleKey(String origin, String deviceId) {
        if (origin.length() > 512 || StringsKt.isBlank(deviceId) || deviceId.length() > 128) {
            return false;
        }
        try {
            URI uri = new URI(origin);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getRawPath();
            return ("https".equals(scheme) || "http".equals(scheme)) && host != null && !StringsKt.isBlank(host)
                    && uri.getRawUserInfo() == null && uri.getRawQuery() == null && uri.getRawFragment() == null
                    && (path == null || path.isEmpty());
        } catch (Exception e) {
            return false;
        }
    }
}
