/*
 * Tests the ads-diagnostics export channel. An export call stays unanswered until the document
 * picker returns. A picked document then receives a header line followed by the given lines, and
 * the call answers true. A refused line, a cancelled picker and a document without a stream each
 * end the call in their own way.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

    @Test
    public void exportWritesThePendingBytes() {
        ChannelFixture.diagnosticBuild();
        HostHarness host = HostHarness.launch();
        // send rather than call, because the reply only comes after the picker result, so waiting
        // here would just time out.
        HostHarness.Reply export = host.send(CHANNEL, "export", Map.of("lines", List.of("load_started ad=1", "show_opened ad=1")));
        // The export must have opened a picker for result under request code 7430, whose intent
        // suggests the file name checked next.
        ShadowActivity.IntentForResult picker = ChannelFixture.picker(host, 7430);
        assertEquals("acme-ads-safe.log", picker.intent.getStringExtra(Intent.EXTRA_TITLE));
        // pick returns the bytes written to the picked document; they are decoded as UTF-8 for
        // comparison.
        String written = ChannelFixture.pick(host, picker).toString(StandardCharsets.UTF_8);

        assertEquals("true", export.toString());
        // Every line, the last included, ends in a newline, and one fixed header line comes first.
        assertEquals("ACME ads diagnostics v1; diagnostic APK only\nload_started ad=1\nshow_opened ad=1\n", written);
        // Once written, the staged bytes are dropped from the export helper.
        assertNull(host.activity.fileExport.pendingBytes);
    }

    @Test
    public void refusedLinesCancelledPickerAndNullStream() {
        ChannelFixture.diagnosticBuild();
        HostHarness host = HostHarness.launch();
        // A line holding a newline is refused at once with INVALID_LOG, before any picker opens,
        // so call can wait for the answer.
        assertEquals("INVALID_LOG", host.call(CHANNEL, "export", Map.of("lines", List.of("two\nlines"))).code);

        HostHarness.Reply export = host.send(CHANNEL, "export", Map.of("lines", List.of("a")));
        // A cancelled picker ends the export with a plain false, not an error.
        shadowOf(host.activity).receiveResult(ChannelFixture.picker(host, 7430).intent, Activity.RESULT_CANCELED, null);
        assertEquals("false", export.toString());

        export = host.send(CHANNEL, "export", Map.of("lines", List.of("a")));
        // A picked document that yields no output stream answers EXPORT_FAILED and leaves no
        // pending result behind.
        ChannelFixture.pickWithoutStream(host, ChannelFixture.picker(host, 7430));
        assertEquals("EXPORT_FAILED", export.code);
        assertNull(host.activity.fileExport.pendingResult);
    }
}
