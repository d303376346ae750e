package unnamed;

import android.os.Build;
import android.util.AtomicFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The local diagnostics log behind the diagnostics channel (CleanupTask's worker value). Events
 * are recorded into pendingEntries and saved to logFile (one JSON line each) by flush; refresh
 * drops what the settings no longer keep (older than retention_hours, beyond max_size_kb). The
 * settings and the share counters (last share time, day, shares that day) live in their own
 * files. Used on the worker thread only.
 */
public final class DiagnosticsLog implements ActionInput, DiagnosticsStore {
    public final File logFile;
    public final File settingsFile;
    public final File shareStateFile;
    /**
     * Wall-clock time in ms.
     */
    public final Supplier clock;
    public DiagnosticsSettings settings = new DiagnosticsSettings();
    /**
     * Saved events, oldest first.
     */
    public final ArrayList entries = new ArrayList();
    /**
     * Recorded events not saved yet.
     */
    public final ArrayList pendingEntries = new ArrayList();
    public int entryCount;
    public long lastShareMs;
    public long lastShareDay;
    public int sharesToday;
    private boolean loaded;

    public DiagnosticsLog(File directory, Supplier clock) {
        this.logFile = new File(directory, "events.log");
        this.settingsFile = new File(directory, "settings.txt");
        this.shareStateFile = new File(directory, "share_state.txt");
        this.clock = clock;
    }

    private long now() {
        return ((Number) clock.invoke()).longValue();
    }

    /**
     * Reads the three files once; unreadable parts keep their defaults.
     */
    public final void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        String settingsText = read(settingsFile);
        if (settingsText != null) {
            HashMap values = new HashMap();
            for (String line : settingsText.split("\n")) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    values.put(line.substring(0, eq), line.substring(eq + 1));
                }
            }
            settings = DiagnosticsSettings.parse(values);
        }
        String logText = read(logFile);
        if (logText != null) {
            for (String line : logText.split("\n")) {
                DiagnosticEvent event = line.isEmpty() ? null : DiagnosticEvent.fromJson(line);
                if (event != null) {
                    entries.add(event);
                }
            }
        }
        entryCount = entries.size();
        String shareText = read(shareStateFile);
        if (shareText != null) {
            String[] parts = shareText.trim().split(" ");
            try {
                if (parts.length == 3) {
                    lastShareMs = Long.parseLong(parts[0]);
                    lastShareDay = Long.parseLong(parts[1]);
                    sharesToday = Integer.parseInt(parts[2]);
                }
            } catch (NumberFormatException ignored) {
                lastShareMs = 0L;
                lastShareDay = 0L;
                sharesToday = 0;
            }
        }
    }

    private static String read(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(new AtomicFile(file).readFully(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Replaces the content of file with text (atomically).
     */
    public final void write(File file, String text) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        AtomicFile atomicFile = new AtomicFile(file);
        FileOutputStream stream = null;
        try {
            stream = atomicFile.startWrite();
            stream.write(text.getBytes(StandardCharsets.UTF_8));
            atomicFile.finishWrite(stream);
        } catch (IOException e) {
            if (stream != null) {
                atomicFile.failWrite(stream);
            }
            throw new IllegalStateException(e);
        }
    }

    /**
     * Records an event while the local log is enabled.
     */
    public final void record(String name, Map fields, long timestamp) {
        load();
        if (settings.enabled) {
            pendingEntries.add(new DiagnosticEvent(timestamp, name, fields));
        }
    }

    /**
     * Drops events older than the retention and the oldest ones beyond the size limit.
     */
    public final void refresh() {
        long oldest = now() - settings.retentionHours * 3600000L;
        entries.removeIf(event -> ((DiagnosticEvent) event).timestamp < oldest);
        pendingEntries.removeIf(event -> ((DiagnosticEvent) event).timestamp < oldest);
        long budget = settings.maxSizeKb * 1024L;
        long size = 0L;
        for (Object event : events()) {
            size += ((DiagnosticEvent) event).toJson().length() + 1;
        }
        while (size > budget && !(entries.isEmpty() && pendingEntries.isEmpty())) {
            ArrayList from = entries.isEmpty() ? pendingEntries : entries;
            size -= ((DiagnosticEvent) from.remove(0)).toJson().length() + 1;
        }
    }

    /**
     * Moves the pending events into the saved ones and rewrites the log file.
     */
    public final void save() {
        entries.addAll(pendingEntries);
        pendingEntries.clear();
        StringBuilder text = new StringBuilder();
        for (Object event : entries) {
            text.append(((DiagnosticEvent) event).toJson()).append('\n');
        }
        write(logFile, text.toString());
        entryCount = entries.size();
    }

    @Override
    public final void flush() {
        load();
        if (pendingEntries.isEmpty() && entryCount == entries.size()) {
            return;
        }
        refresh();
        save();
    }

    /**
     * Every kept event, saved and pending, oldest first.
     */
    public final List events() {
        load();
        ArrayList all = new ArrayList(entries.size() + pendingEntries.size());
        all.addAll(entries);
        all.addAll(pendingEntries);
        return all;
    }

    /**
     * Whether the user may share a report now: user reports enabled, the interval since the last
     * share passed, and the daily limit not reached.
     */
    public final boolean canShare() {
        load();
        if (!settings.userReportEnabled || settings.userReportDailyLimit <= 0L) {
            return false;
        }
        long now = now();
        if (lastShareMs > 0L && now - lastShareMs < settings.userReportIntervalMinutes * 60000L) {
            return false;
        }
        return now / 86400000L > lastShareDay || sharesToday < settings.userReportDailyLimit;
    }

    /**
     * The text report a user shares: app and system versions, the VPN status, the settings and
     * every kept event.
     */
    public final String buildReport(String version, String vpnStatus) {
        List all = events();
        StringBuilder text = new StringBuilder();
        text.append("Diagnostics report\n");
        text.append("app_version=").append(version).append('\n');
        text.append("android_release=").append(Build.VERSION.RELEASE).append('\n');
        text.append("android_sdk=").append(Build.VERSION.SDK_INT).append('\n');
        text.append("vpn_status=").append(vpnStatus).append('\n');
        for (Iterator it = settings.toMap().entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            text.append("setting ").append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        text.append("events=").append(all.size()).append('\n');
        for (Object each : all) {
            DiagnosticEvent event = (DiagnosticEvent) each;
            text.append(event.timestamp).append(' ').append(event.name);
            for (Object f : event.fields.entrySet()) {
                Map.Entry field = (Map.Entry) f;
                text.append(' ').append(field.getKey()).append('=').append(field.getValue());
            }
            text.append('\n');
        }
        return text.toString();
    }
}
