package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the diagnostic map of a step, a native code and a reason, keeping only the values on
 * DiagnosticAllowlist. A null or unlisted value is left out.
 */
public final class ExtraBuilder {

    private ExtraBuilder() {
    }

    public static Map build(String step, String nativeCode, String reason) {
        LinkedHashMap map = new LinkedHashMap();
        if (step != null && DiagnosticAllowlist.steps.contains(step)) {
            map.put("step", step);
        }
        if (nativeCode != null && DiagnosticAllowlist.nativeCodes.contains(nativeCode)) {
            map.put("native_code", nativeCode);
        }
        if (reason != null && DiagnosticAllowlist.reasons.contains(reason)) {
            map.put("reason", reason);
        }
        return map;
    }
}
