package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event of the diagnostics log: when it happened (wall-clock ms), its analytics name and its
 * (already sanitized) fields. A problem is a failed or rejected step, or an event that carries an
 * error code.
 */
public final class DiagnosticEvent {
    public static final Set<String> problemResults = Set.of("error", "blocked", "failure");
    public static final Set<String> problemFields = Set.of("error_code", "native_code", "failure", "config_error");

    public final long timestamp;
    public final String name;
    public final Map fields;

    public DiagnosticEvent(long timestamp, String name, Map fields) {
        this.timestamp = timestamp;
        this.name = name;
        this.fields = fields == null ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(fields));
    }

    public final boolean isProblem() {
        if (name.endsWith("_failed") || MapFlattener.rejectedEvents.contains(name)
                || problemResults.contains(String.valueOf(fields.get("result")))) {
            return true;
        }
        for (String key : problemFields) {
            Object value = fields.get(key);
            if (value != null && !"NONE".equals(value) && !"none".equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One log line: {"t": timestamp, "e": name, "f": fields}.
     */
    public final String toJson() {
        try {
            return new JSONObject().put("t", timestamp).put("e", name).put("f", new JSONObject(fields)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The event of a log line, or null when the line is not one.
     */
    public static DiagnosticEvent fromJson(String line) {
        try {
            JSONObject json = new JSONObject(line);
            JSONObject f = json.optJSONObject("f");
            LinkedHashMap fields = new LinkedHashMap();
            if (f != null) {
                for (Iterator<String> keys = f.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fields.put(key, f.get(key));
                }
            }
            return new DiagnosticEvent(json.getLong("t"), json.getString("e"), fields);
        } catch (JSONException e) {
            return null;
        }
    }
}
