/*
 * Seeds the grant-history outbox with one event and walks it through claim, lease, release and
 * completion. Each step checks either the event handed out or the time to wake up again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The grant-history outbox's claim rules: offline, lease, release, owner mismatch, retry backoff. */
@RunWith(RobolectricTestRunner.class)
public class DataResolverTest {
    static final AccessIdentity OWNER = AccessFixture.OWNER;

    @Rule
    public final AccessFixture fixture = new AccessFixture();

    @Test
    public void claimsAreLeasedReleasedAndRetriedLater() {
        DataResolver outbox = fixture.manager.grantCache;
        long now = System.currentTimeMillis(); // the outbox runs on wall time
        // op-1 is the only queued event, and the other two history lists start empty.
        outbox.first.saveGrantHistory(new GrantHistory(new ArrayList<>(Collections.singletonList(new OutboxEvent(OWNER, "op-1", "{}", now, 0, 0L))),
                new ArrayList<>(), new ArrayList<>()));

        // With the flag true no event is handed out, although one is queued.
        assertNull(outbox.claim(OWNER, true).event);
        assertEquals("op-1", outbox.claim(OWNER, false).event.id);
        ClaimResult leased = outbox.claim(OWNER, false);
        assertNull(leased.event);
        // A leased event is not handed out again. The answer is instead when the lease ends,
        // compared within one second.
        assertEquals(now + DataResolver.CLAIM_LEASE_MS, leased.wakeAt, 1000.0);

        outbox.release(OWNER, "op-1");
        // Release puts the event back with its attempt count raised to 1.
        assertEquals(1, outbox.claim(OWNER, false).event.attempts);
        // A completion from another user is ignored and logged once as owner_mismatch, so the
        // event is still there for the 503 below.
        outbox.complete(new AccessIdentity(OWNER.origin, "user-2", OWNER.deviceId), "op-1", "sent", 200, null);
        outbox.complete(OWNER, "op-1", "temporary", 503, null);
        // A temporary 503 failure schedules the next claim RETRY_BASE_MS later.
        assertEquals(now + DataResolver.RETRY_BASE_MS, outbox.claim(OWNER, false).wakeAt, 1000.0);
        assertEquals(1, fixture.events("access_history").stream().filter(e -> "owner_mismatch".equals(((Map) e).get("history_action"))).count());
    }
}
