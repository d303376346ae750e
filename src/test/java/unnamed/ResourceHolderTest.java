package unnamed;

import static org.junit.Assert.*;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The access-history channel: the Dart side claims queued grant reports and completes them. */
@RunWith(RobolectricTestRunner.class)
public class ResourceHolderTest {
    static final String CHANNEL = "win.trassa/access_history";
    static final Map OWNER = Map.of("origin", "https://api.service.example", "userId", "user-1", "deviceId", "device-1");

    /** An applied grant, as the access manager hands it to its history logger. */
    static void grantApplied(HostHarness host, String operationId) {
        AccessIdentity owner = new AccessIdentity("https://api.service.example", "user-1", "device-1");
        host.activity.resourceHolder.app.vpnAccess.historyLogger.invoke(new AccessGrant(owner, operationId,
                AccessType.FREE, 3_600_000L, System.currentTimeMillis(), false, null, null, null));
        HostHarness.idle();
    }

    @Test
    public void claimAndCompleteAQueuedGrantReport() throws Exception {
        HostHarness host = HostHarness.launch();
        int told = ChannelFixture.sent(host, CHANNEL, "historyPending").size();
        grantApplied(host, "op-1");
        assertTrue(ChannelFixture.sent(host, CHANNEL, "historyPending").size() > told);

        Map event = (Map) ((Map) host.call(CHANNEL, "claim", Map.of("owner", OWNER)).value).get("event");
        assertEquals("op-1", event.get("id"));
        JSONObject body = new JSONObject((String) event.get("body"));
        assertEquals("op-1", body.getString("operation_id"));
        assertEquals("FREE", body.getString("access_type"));

        assertEquals("null", host.call(CHANNEL, "complete", Map.of("owner", OWNER, "id", "op-1", "outcome", "sent")).toString());
        assertEquals("{wakeAt=null, event=null}", host.call(CHANNEL, "claim", Map.of("owner", OWNER)).toString());
    }

    @Test
    public void completeWithoutClaimFailsAndGivesClaimsBack() {
        HostHarness host = HostHarness.launch();
        grantApplied(host, "op-2");
        assertNotNull(((Map) host.call(CHANNEL, "claim", Map.of("owner", OWNER)).value).get("event"));
        assertEquals("HISTORY_STORAGE_ERROR", host.call(CHANNEL, "complete", Map.of("owner", OWNER, "id", "op-9")).code);
        // The failure released the claimed report: it is due again at once.
        assertEquals("op-2", ((Map) ((Map) host.call(CHANNEL, "claim", Map.of("owner", OWNER)).value).get("event")).get("id"));
    }
}
