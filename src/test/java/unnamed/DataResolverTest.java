package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataResolverTest {
    static final AccessIdentity OWNER = AccessFixture.OWNER;
    static final String CHANNEL = ResourceHolder.CHANNEL;

    static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("owner", new LinkedHashMap<>(Map.of("origin", OWNER.origin, "userId", OWNER.userId, "deviceId", OWNER.deviceId)));
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void grantHistoryIsClaimedAndCompletedOverTheChannel() throws Exception {
        AndroidKeyStoreStandIn.install();
        HostHarness dart = HostHarness.launch();
        VpnAccessManager manager = VpnAccessManager.instance;
        // The grant's own read back is refused (blanked operation-id pattern), after it is logged.
        assertThrows(VpnException.class, () -> manager.vpnAccess.grantWithEvidence(OWNER, AccessType.REWARDED, "op-1",
                new FallbackConfig(0L, 0L, 0L, 1023), null, null));
        assertTrue(dart.sent(CHANNEL).contains("historyPending"));

        Map claimed = (Map) ((Map) dart.call(CHANNEL, "claim", args()).value).get("event");
        assertEquals("op-1", claimed.get("id"));
        JSONObject body = new JSONObject((String) claimed.get("body"));
        assertEquals("REWARDED", body.getString("access_type"));
        assertEquals(3600000L, body.getLong("granted_ms"));

        HostHarness.Reply done = dart.call(CHANNEL, "complete", args("id", "op-1", "outcome", "sent"));
        assertTrue(done.toString(), done.answered && done.code == null);
        Map after = (Map) dart.call(CHANNEL, "claim", args()).value;
        assertNull(after.get("event"));
        assertNull(after.get("wakeAt"));
        assertTrue(manager.grantCache.first.loadGrantHistory().events.isEmpty());
    }

    @Test
    public void claimsAreLeasedReleasedAndRetriedLater() {
        AccessFixture fixture = new AccessFixture();
        DataResolver outbox = fixture.manager.grantCache;
        long now = System.currentTimeMillis(); // the outbox runs on wall time
        outbox.first.saveGrantHistory(new GrantHistory(new ArrayList<>(Collections.singletonList(new OutboxEvent(OWNER, "op-1", "{}", now, 0, 0L))),
                new ArrayList<>(), new ArrayList<>()));

        assertNull(outbox.claim(OWNER, true).event);
        assertEquals("op-1", outbox.claim(OWNER, false).event.id);
        ClaimResult leased = outbox.claim(OWNER, false);
        assertNull(leased.event);
        assertEquals(now + DataResolver.CLAIM_LEASE_MS, leased.wakeAt, 1000.0);

        outbox.release(OWNER, "op-1");
        assertEquals(1, outbox.claim(OWNER, false).event.attempts);
        outbox.complete(new AccessIdentity(OWNER.origin, "user-2", OWNER.deviceId), "op-1", "sent", 200, null);
        outbox.complete(OWNER, "op-1", "temporary", 503, null);
        assertEquals(now + DataResolver.RETRY_BASE_MS, outbox.claim(OWNER, false).wakeAt, 1000.0);
        assertEquals(1, fixture.events("access_history").stream().filter(e -> "owner_mismatch".equals(((Map) e).get("history_action"))).count());
        fixture.close();
    }
}
