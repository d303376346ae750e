/*
 * Appends auth diagnostic events on a debuggable build and exports them through a CREATE_DOCUMENT
 * picker under request code 7416. The export reply stays open while the picker runs and is
 * answered only once the pick result arrives. The answer is true after writing, false on cancel,
 * and EXPORT_FAILED when no stream can be opened.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Auth diagnostics: append lines, then export them (7416) to the document the user picks. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsExportTest {
    static final String CHANNEL = "win.trassa/auth_diagnostics";

    /**
     * A complete event map; the append below that lacks these fields is rejected.
     */
    static Map event(String name) {
        return Map.of("origin", "https://api.service.example", "event", name, "operation", "restore",
                "source", "credentials", "category", "none");
    }

    @Test
    public void exportWritesHeaderAndLogLines() {
        ChannelFixture.diagnosticBuild();
        HostHarness host = HostHarness.launch();
        assertEquals("null", host.call(CHANNEL, "append", event("restoreCompleted")).toString());
        assertEquals("null", host.call(CHANNEL, "append", event("identity")).toString());
        assertEquals("INVALID_EVENT", host.call(CHANNEL, "append", Map.of("event", "identity")).code);

        // The reply is kept so it can be checked after the picker result is delivered.
        HostHarness.Reply export = host.send(CHANNEL, "export", null);
        ShadowActivity.IntentForResult picker = ChannelFixture.picker(host, 7416);
        assertEquals("acme-auth-safe.log", picker.intent.getStringExtra(Intent.EXTRA_TITLE));
        // Splitting with limit -1 keeps the empty string after the final newline.
        String[] lines = ChannelFixture.pick(host, picker).toString(StandardCharsets.UTF_8).split("\n", -1);

        assertEquals("true", export.toString());
        assertEquals("ACME auth diagnostics v1; diagnostic APK only", lines[0]);
        assertTrue(lines[1], lines[1].contains(" event=restoreCompleted operation=restore"));
        assertTrue(lines[2], lines[2].contains(" event=identity operation=restore"));
        // The header, two event lines and that trailing empty string make four. So the rejected
        // append wrote nothing, and the file ends in a newline.
        assertEquals(4, lines.length);
    }

    @Test
    public void cancelledPickerAnswersFalseAndNullStreamFails() {
        ChannelFixture.diagnosticBuild();
        HostHarness host = HostHarness.launch();
        HostHarness.Reply export = host.send(CHANNEL, "export", null);
        // Cancelling the picker answers the waiting export with false.
        shadowOf(host.activity).receiveResult(ChannelFixture.picker(host, 7416).intent, Activity.RESULT_CANCELED, null);
        assertEquals("false", export.toString());

        export = host.send(CHANNEL, "export", null);
        ChannelFixture.pickWithoutStream(host, ChannelFixture.picker(host, 7416));
        assertEquals("EXPORT_FAILED", export.code);
    }
}
