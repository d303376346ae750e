/*
 * Holds nine immutable settings values, with defaults from the no-argument constructor. parse
 * builds an instance from a key-value map, and toMap writes the same nine snake_case keys back, so
 * its output parses into equal values. flag and number each read one key, falling back to the
 * matching field of a fresh default instance. DiagnosticsLog parses this from its settings file
 * and prints toMap in shared reports.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The diagnostics log settings the Dart side configures (the remote config's diagnostics block):
 * whether the local log records, how long and how much it keeps, automatic sending, and the limits
 * on user-shared reports. parse accepts the values as the channel sends them or as the settings
 * file stores them (text); a missing or unusable value keeps its default.
 */
public final class DiagnosticsSettings {
    public final boolean enabled;
    public final long retentionHours;
    public final long maxSizeKb;
    public final boolean autoSendCritical;
    public final boolean autoSendRequiresConsent;
    public final long autoSendIntervalMinutes;
    public final boolean userReportEnabled;
    public final long userReportIntervalMinutes;
    public final long userReportDailyLimit;

    /**
     * The defaults are logging on, 72 hours, 512 KB, no automatic critical sending, consent
     * required and a 1440-minute send interval. User reports are on, at least 10 minutes apart,
     * with at most 5 per day.
     */
    public DiagnosticsSettings() {
        this(true, 72L, 512L, false, true, 1440L, true, 10L, 5L);
    }

    /**
     * Stores the values as given, with no range checks, so zero or negative numbers pass through;
     * canShare treats a daily limit of zero or less as sharing off.
     */
    public DiagnosticsSettings(boolean enabled, long retentionHours, long maxSizeKb, boolean autoSendCritical,
            boolean autoSendRequiresConsent, long autoSendIntervalMinutes, boolean userReportEnabled,
            long userReportIntervalMinutes, long userReportDailyLimit) {
        this.enabled = enabled;
        this.retentionHours = retentionHours;
        this.maxSizeKb = maxSizeKb;
        this.autoSendCritical = autoSendCritical;
        this.autoSendRequiresConsent = autoSendRequiresConsent;
        this.autoSendIntervalMinutes = autoSendIntervalMinutes;
        this.userReportEnabled = userReportEnabled;
        this.userReportIntervalMinutes = userReportIntervalMinutes;
        this.userReportDailyLimit = userReportDailyLimit;
    }

    public static DiagnosticsSettings parse(Map map) {
        // A fresh default instance supplies each fallback, so a missing key yields the same value
        // as the no-argument constructor.
        DiagnosticsSettings d = new DiagnosticsSettings();
        return new DiagnosticsSettings(
                flag(map, "local_log_enabled", d.enabled),
                number(map, "retention_hours", d.retentionHours),
                number(map, "max_size_kb", d.maxSizeKb),
                flag(map, "auto_send_critical", d.autoSendCritical),
                flag(map, "auto_send_requires_consent", d.autoSendRequiresConsent),
                number(map, "auto_send_interval_minutes", d.autoSendIntervalMinutes),
                flag(map, "user_report_enabled", d.userReportEnabled),
                number(map, "user_report_interval_minutes", d.userReportIntervalMinutes),
                number(map, "user_report_daily_limit", d.userReportDailyLimit));
    }

    /**
     * Accepts a real Boolean or exactly the strings "true" and "false"; anything else, such as
     * "TRUE", " true" or null, keeps fallback.
     */
    private static boolean flag(Map map, String key, boolean fallback) {
        Object value = map.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if ("true".equals(value)) {
            return true;
        }
        return "false".equals(value) ? false : fallback;
    }

    /**
     * Accepts any Number, truncated to long (2.9 becomes 2), or a decimal string with surrounding
     * whitespace trimmed (" 48 " becomes 48). A non-numeric or out-of-range string keeps fallback.
     */
    private static long number(Map map, String key, long fallback) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    /**
     * The map is insertion-ordered, so reports list the settings in this fixed order; booleans and
     * longs are autoboxed.
     */
    public final Map toMap() {
        LinkedHashMap map = new LinkedHashMap();
        map.put("local_log_enabled", enabled);
        map.put("retention_hours", retentionHours);
        map.put("max_size_kb", maxSizeKb);
        map.put("auto_send_critical", autoSendCritical);
        map.put("auto_send_requires_consent", autoSendRequiresConsent);
        map.put("auto_send_interval_minutes", autoSendIntervalMinutes);
        map.put("user_report_enabled", userReportEnabled);
        map.put("user_report_interval_minutes", userReportIntervalMinutes);
        map.put("user_report_daily_limit", userReportDailyLimit);
        return map;
    }
}
