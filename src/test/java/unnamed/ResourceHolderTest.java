/*
 * Tests the access-history channel as the Dart side drives it. A rewarded grant queues a report
 * and pushes historyPending. claim hands out the next report as an id and a JSON body. complete
 * with that id removes it from the stored history. Completing an id that is not the claimed one
 * answers an error and makes the claimed report due again at once.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The access-history channel: the Dart side claims the grant reports the access manager queues, and completes them. */
@RunWith(RobolectricTestRunner.class)
public class ResourceHolderTest {
    static final String CHANNEL = ResourceHolder.CHANNEL;
    static final AccessIdentity OWNER = AccessFixture.OWNER;

    /**
     * Builds call arguments with the owner first, then the given key and value pairs in order. For
     * example, args("id", "op-1", "outcome", "sent") gives {owner, id=op-1, outcome=sent}. An odd
     * number of pairs throws at pairs[i + 1].
     */
    static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("owner", AccessFixture.ownerArgs(OWNER));
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** A rewarded grant: logged, then its read back is refused (the blanked operation-id pattern). */
    static void grant(String operationId) {
        // The call throws, yet the tests below rely on the grant's history report being queued all
        // the same.
        assertThrows(VpnException.class, () -> VpnAccessManager.instance.vpnAccess.grantWithEvidence(OWNER, AccessType.REWARDED,
                operationId, AccessManagerTest.BUILTIN, null, null));
    }

    @Test
    public void grantHistoryIsClaimedAndCompletedOverTheChannel() throws Exception {
        HostHarness dart = HostHarness.launch();
        // Counts the pushes already made during launch, so that only a push caused by the grant
        // makes the later count grow.
        int told = dart.sent(CHANNEL, "historyPending").size();
        grant("op-1");
        assertTrue(dart.sent(CHANNEL, "historyPending").size() > told);

        // claim answers a map whose "event" entry holds the report's id and its body as a JSON
        // string.
        Map claimed = (Map) ((Map) dart.call(CHANNEL, "claim", args()).value).get("event");
        assertEquals("op-1", claimed.get("id"));
        JSONObject body = new JSONObject((String) claimed.get("body"));
        assertEquals("op-1", body.getString("operation_id"));
        assertEquals("REWARDED", body.getString("access_type"));
        // The granted period is 3600000 ms, one hour.
        assertEquals(3600000L, body.getLong("granted_ms"));

        // A successful complete answers null, which Reply prints as "null".
        assertEquals("null", dart.call(CHANNEL, "complete", args("id", "op-1", "outcome", "sent")).toString());
        Map after = (Map) dart.call(CHANNEL, "claim", args()).value;
        // With the queue empty, claim gives neither an event nor a time to wake for the next one.
        assertNull(after.get("event"));
        assertNull(after.get("wakeAt"));
        assertTrue(VpnAccessManager.instance.grantCache.first.loadGrantHistory().events.isEmpty());
    }

    @Test
    public void completingAnUnclaimedReportFailsAndGivesTheClaimBack() {
        HostHarness dart = HostHarness.launch();
        grant("op-2");
        assertNotNull(((Map) dart.call(CHANNEL, "claim", args()).value).get("event"));
        // op-9 was never claimed, so completing it answers HISTORY_STORAGE_ERROR.
        assertEquals("HISTORY_STORAGE_ERROR", dart.call(CHANNEL, "complete", args("id", "op-9")).code);
        // The failure released the claimed report: it is due again at once.
        assertEquals("op-2", ((Map) ((Map) dart.call(CHANNEL, "claim", args()).value).get("event")).get("id"));
    }
}
