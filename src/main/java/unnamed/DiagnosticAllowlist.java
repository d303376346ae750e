/*
 * Three fixed, read-only sets of allowed diagnostic values, built once at class load. The reasons
 * set merges the names of every ErrorCode and ErrorKind constant with four literal extras.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The only values a VPN error may report as diagnostics: its step, its native code and its
 * reason. Anything else (free text, addresses) is never reported.
 */
public final class DiagnosticAllowlist {
    /**
     * The sets are wrapped as unmodifiable, so adding to them throws
     * UnsupportedOperationException; LinkedHashSet keeps the listed order when they are iterated.
     */
    public static final Set steps = Collections.unmodifiableSet(new LinkedHashSet(Arrays.asList(
            "permission", "nativeStart", "HEALTH_CHECK", "TCP", "CONFIG", "PING", "TUN", "XRAY", "HTTPS", "CLEANUP")));

    public static final Set nativeCodes = Collections.unmodifiableSet(new LinkedHashSet(Arrays.asList(
            "VPN_REVOKED", "PERMISSION_DENIED", "PERMISSION_REQUIRED", "VPN_TCP_ERROR", "ROUTING_ERROR", "VPN_HTTPS_TIMEOUT",
            "VPN_HTTPS_TLS_ERROR", "CONNECTIVITY_ERROR", "VPN_DNS_ERROR", "CONNECTIVITY_HTTP_ERROR", "VPN_PREFLIGHT_FAILED",
            "DNS_ERROR", "XRAY_ERROR", "XRAY_START_FAILED", "XRAY_CONFIG_SCHEMA", "REALITY_ERROR", "TLS_ERROR",
            "XRAY_LOAD_FAILED", "BOOTSTRAP_DNS_MISSING", "TUN_ERROR", "XRAY_STOP_FAILED", "VPN_TEARDOWN_TIMEOUT",
            "TUN_CLOSE_FAILED", "DNS_RESET_FAILED", "CLEANUP_ERROR", "CONNECT_FAILED", "CONNECTION_LOST", "VPN_BUSY",
            "ANDROID_ERROR", "NO_INTERNET", "INTERNET_UNVERIFIED", "UNKNOWN")));

    /**
     * Filled by the static block below, since its contents depend on two enums' constants.
     */
    public static final Set reasons;

    static {
        LinkedHashSet set = new LinkedHashSet();
        for (ErrorCode code : ErrorCode.values()) {
            set.add(code.name());
        }
        // Values that appear both as enum names and among these literals collapse to one entry,
        // which keeps its first insertion position.
        set.addAll(Arrays.asList("NONE", "ITEM_ERROR", "BRIDGE_ERROR", "RESPONSE_FORMAT"));
        for (ErrorKind kind : ErrorKind.values()) {
            set.add(kind.name());
        }
        reasons = Collections.unmodifiableSet(set);
    }

    private DiagnosticAllowlist() {
    }
}
