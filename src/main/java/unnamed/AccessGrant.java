package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * One applied grant as AccessManager hands it to its history logger (VpnAccessManager.recordGrant,
 * TaskDispatcher kind 2): the owner (key), the grant's operation token (label, also the outbox
 * event id), type, granted duration, wall time of the grant, whether it extended an active
 * period, the remote policy revision, the fallback outcome and the fallback quota count when they
 * apply. sign turns it into the report body the Flutter side sends to the backend.
 */
public final class AccessGrant {
    private static final Pattern TOKEN = Pattern.compile("[a-zA-Z0-9_-]{1,128}");

    public final AccessIdentity key;
    public final String label;
    public final AccessType type;
    public final long durationMs;
    public final long timestamp;
    public final boolean extended;
    public final Long revision;
    public final FallbackOutcome outcome;
    public final Integer quotaGrants;

    public AccessGrant(AccessIdentity key, String label, AccessType type, long durationMs, long timestamp, boolean extended, Long revision, FallbackOutcome outcome, Integer quotaGrants) {
        this.key = key;
        this.label = label;
        this.type = type;
        this.durationMs = durationMs;
        this.timestamp = timestamp;
        this.extended = extended;
        this.revision = revision;
        this.outcome = outcome;
        this.quotaGrants = quotaGrants;
    }

    /**
     * The report body for app version appVersion ("versionName+versionCode"). A record that can
     * not be reported (bad token, non-positive duration or time, blank version) throws
     * IllegalArgumentException, which recordGrant counts as rejected.
     */
    public final Map sign(String appVersion) {
        if (!TOKEN.matcher(this.label).matches() || this.durationMs <= 0L || this.timestamp <= 0L
                || appVersion == null || appVersion.trim().isEmpty() || appVersion.length() > 64) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        LinkedHashMap body = new LinkedHashMap();
        body.put("schema_version", Integer.valueOf(1));
        body.put("operation_id", this.label);
        body.put("access_type", this.type.name());
        body.put("granted_ms", Long.valueOf(this.durationMs));
        body.put("granted_at", Long.valueOf(this.timestamp));
        body.put("extended", Boolean.valueOf(this.extended));
        if (this.revision != null) {
            body.put("revision", this.revision);
        }
        if (this.outcome != null) {
            body.put("fallback_outcome", this.outcome.name());
        }
        if (this.quotaGrants != null) {
            body.put("quota_grants", this.quotaGrants);
        }
        body.put("app_version", appVersion);
        return body;
    }
}
