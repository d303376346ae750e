package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Ads diagnostics: the Dart side's log lines are exported (7430) to the document the user picks. */
@RunWith(RobolectricTestRunner.class)
public class FileExportTest {
    static final String CHANNEL = "win.trassa/ads_diagnostics";

    static ShadowActivity.IntentForResult exportPicker(HostHarness host, HostHarness.Reply[] answer, List<String> lines) {
        answer[0] = host.send(CHANNEL, "export", Map.of("lines", lines));
        ShadowActivity.IntentForResult picker = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(7430, picker.requestCode);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        return picker;
    }

    @Test
    public void exportWritesThePendingBytes() {
        ChannelFixture.diagnosticBuild();
        HostHarness host = HostHarness.launch();
        HostHarness.Reply[] export = new HostHarness.Reply[1];
        ShadowActivity.IntentForResult picker = exportPicker(host, export, List.of("load_started ad=1", "show_opened ad=1"));
        assertEquals("acme-ads-safe.log", picker.intent.getStringExtra(Intent.EXTRA_TITLE));
        Uri document = Uri.parse("content://org.test.documents/ads.log");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(host.activity.getContentResolver()).registerOutputStream(document, written);
        shadowOf(host.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(document));

        assertEquals("true", export[0].toString());
        assertEquals("ACME ads diagnostics v1; diagnostic APK only\nload_started ad=1\nshow_opened ad=1\n",
                written.toString(StandardCharsets.UTF_8));
        assertNull(host.activity.fileExport.pendingBytes);
    }

    @Test
    public void refusedLinesCancelledPickerAndNullStream() {
        ChannelFixture.diagnosticBuild();
        HostHarness host = HostHarness.launch();
        assertEquals("INVALID_LOG", host.call(CHANNEL, "export", Map.of("lines", List.of("two\nlines"))).code);

        HostHarness.Reply[] export = new HostHarness.Reply[1];
        ShadowActivity.IntentForResult picker = exportPicker(host, export, List.of("a"));
        shadowOf(host.activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals("false", export[0].toString());

        picker = exportPicker(host, export, List.of("a"));
        shadowOf(host.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(ChannelFixture.documentWithoutStream()));
        assertEquals("EXPORT_FAILED", export[0].code);
        assertNull(host.activity.fileExport.pendingResult);
    }
}
