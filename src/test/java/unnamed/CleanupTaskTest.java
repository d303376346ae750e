/*
 * Sends diagnostic events through the diagnostics channel of a launched host and checks how
 * configure, snapshot, uploadSnapshot, report, share and clear see them. Each kind of call is
 * recorded under its own event name, and the snapshot lists problems. The upload leaves some of
 * those problems out. Sharing is capped by the daily report limit that configure sets.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The diagnostics channel: events reach the local log, which the Dart side reads, shares and clears. */
@RunWith(RobolectricTestRunner.class)
public class CleanupTaskTest {
    static final String CHANNEL = "win.trassa/diagnostics";

    /**
     * Pulls the event name out of each event map, keeping their order.
     */
    static List<Object> names(List events) {
        List<Object> names = new ArrayList<>();
        for (Object each : events) {
            names.add(((Map) each).get("event"));
        }
        return names;
    }

    @Test
    public void eventsAreLoggedReportedSharedAndCleared() {
        HostHarness host = HostHarness.launch();
        Map settings = (Map) host.call(CHANNEL, "configure", Map.of("local_log_enabled", true, "user_report_daily_limit", 1)).value;
        // The limit goes in as an int and comes back as a long.
        assertEquals(1L, settings.get("user_report_daily_limit"));
        assertEquals("null", host.call(CHANNEL, "event", Map.of("event", "load_failed", "fields", Map.of("result", "error"))).toString());
        assertEquals("null", host.call(CHANNEL, "preparationFailure", Map.of("stage", "network")).toString());
        assertEquals("null", host.call(CHANNEL, "connectionEventRejected", Map.of("code", 422)).toString());
        assertEquals("null", host.call(CHANNEL, "configEvent", Map.of("source", "remote", "revision", 3)).toString());

        Map snapshot = (Map) host.call(CHANNEL, "snapshot", null).value;
        assertEquals(Boolean.TRUE, snapshot.get("canShare"));
        // preparationFailure is logged as preparation_failed and connectionEventRejected as
        // vpn_event_rejected.
        assertTrue(names((List) snapshot.get("problems")).containsAll(List.of("load_failed", "preparation_failed", "vpn_event_rejected")));
        List<Object> uploaded = names((List) ((Map) host.call(CHANNEL, "uploadSnapshot", null).value).get("events"));
        // The remote config event is uploaded, while the rejected VPN event is left out of the
        // upload even though it counts as a problem.
        assertTrue(uploaded.containsAll(List.of("load_failed", "preparation_failed", "remote_config")));
        assertFalse(uploaded.contains("vpn_event_rejected"));
        assertTrue(((String) host.call(CHANNEL, "report", null).value).contains("preparation_failed"));

        assertEquals("null", host.call(CHANNEL, "share", null).toString());
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does, and the
        // report is attached as a stream.
        Intent send = shadowOf(host.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri report = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("win.trassa.trassa_vpn.diagnostics", report.getAuthority());
        // With a limit of 1, the second share is refused.
        assertEquals("REPORT_LIMIT", host.call(CHANNEL, "share", null).code);

        assertEquals(Boolean.TRUE, host.call(CHANNEL, "clear", null).value);
        assertEquals(0, ((Map) host.call(CHANNEL, "snapshot", null).value).get("count"));
    }

    @Test
    public void disabledLogRecordsNothingAndCannotBeShared() {
        HostHarness host = HostHarness.launch();
        host.call(CHANNEL, "configure", Map.of("local_log_enabled", false, "user_report_enabled", false));
        host.call(CHANNEL, "preparationFailure", Map.of("stage", "network"));
        Map snapshot = (Map) host.call(CHANNEL, "snapshot", null).value;
        assertEquals(0, snapshot.get("count"));
        // With reports disabled the log cannot be shared, and share fails with the same
        // REPORT_LIMIT code as an exhausted limit.
        assertEquals(Boolean.FALSE, snapshot.get("canShare"));
        assertEquals("REPORT_LIMIT", host.call(CHANNEL, "share", null).code);
    }
}
