package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.util.AtomicFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * MainActivity.diagnosticsExport: the auth diagnostics channel ("win.trassa/auth_diagnostics",
 * ChannelDispatcher kind 7). "append" adds a formatted line to the log file (EventLogFormatter
 * keeps it bounded), "export" keeps the call pending while the user picks a document (request
 * 7416); MainActivity then writes the header and diagnosticLines(). It serves calls only in a
 * diagnostic (debuggable) build.
 */
public final class DiagnosticsExport {
    public static final String CHANNEL = "win.trassa/auth_diagnostics";

    public final Activity activity;
    public final boolean enabled;
    public final MethodChannelHandle channel;
    public MethodResult pendingResult;

    public DiagnosticsExport(Activity activity, BinaryMessenger messenger) {
        this.activity = activity;
        this.enabled = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        this.channel = new MethodChannelHandle(messenger, CHANNEL);
        this.channel.setHandler(new ChannelDispatcher(7, this));
    }

    public final AtomicFile logFile() {
        return new AtomicFile(new File(activity.getFilesDir(), "auth_diagnostics.log"));
    }

    /**
     * The lines of the log file; none when it does not exist yet.
     */
    public final List diagnosticLines() throws IOException {
        ArrayList lines = new ArrayList();
        String text;
        try {
            text = new String(logFile().readFully(), StandardCharsets.UTF_8);
        } catch (FileNotFoundException e) {
            return lines;
        }
        for (String line : text.split("\n")) {
            if (!line.isEmpty()) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * Detaches the channel; an export still waiting for its document fails.
     */
    public final void dispose() {
        channel.setHandler(null);
        MethodResult result = pendingResult;
        pendingResult = null;
        if (result != null) {
            result.error("EXPORT_FAILED", null, null);
        }
    }
}
