package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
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

    static Map event(String name) {
        return Map.of("origin", "https://api.service.example", "event", name, "operation", "restore",
                "source", "credentials", "category", "none");
    }

    static ShadowActivity.IntentForResult exportPicker(HostHarness host, HostHarness.Reply[] answer) {
        answer[0] = host.send(CHANNEL, "export", null);
        ShadowActivity.IntentForResult picker = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(7416, picker.requestCode);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        return picker;
    }

    @Test
    public void exportWritesHeaderAndLogLines() {
        ChannelFixture.diagnosticBuild();
        HostHarness host = HostHarness.launch();
        assertEquals("null", host.call(CHANNEL, "append", event("restoreCompleted")).toString());
        assertEquals("null", host.call(CHANNEL, "append", event("identity")).toString());
        assertEquals("INVALID_EVENT", host.call(CHANNEL, "append", Map.of("event", "identity")).code);

        HostHarness.Reply[] export = new HostHarness.Reply[1];
        ShadowActivity.IntentForResult picker = exportPicker(host, export);
        assertEquals("acme-auth-safe.log", picker.intent.getStringExtra(Intent.EXTRA_TITLE));
        Uri document = Uri.parse("content://org.test.documents/auth.log");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(host.activity.getContentResolver()).registerOutputStream(document, written);
        shadowOf(host.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(document));

        assertEquals("true", export[0].toString());
        String[] lines = written.toString(StandardCharsets.UTF_8).split("\n", -1);
        assertEquals("ACME auth diagnostics v1; diagnostic APK only", lines[0]);
        assertTrue(lines[1], lines[1].contains(" event=restoreCompleted operation=restore"));
        assertTrue(lines[2], lines[2].contains(" event=identity operation=restore"));
        assertEquals(4, lines.length);
    }

    @Test
    public void cancelledPickerAnswersFalseAndNullStreamFails() {
        ChannelFixture.diagnosticBuild();
        HostHarness host = HostHarness.launch();
        HostHarness.Reply[] export = new HostHarness.Reply[1];
        ShadowActivity.IntentForResult picker = exportPicker(host, export);
        shadowOf(host.activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals("false", export[0].toString());

        picker = exportPicker(host, export);
        shadowOf(host.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(ChannelFixture.documentWithoutStream()));
        assertEquals("EXPORT_FAILED", export[0].code);
    }
}
