/*
 * Holds fixed validation tables for named event parameters, built once at class initialization and
 * read through static fields; there are no methods. enumRules maps each enumerated parameter name
 * to the strings it may take. rangeRules maps each numeric parameter name to a LongRange.
 * flagNames lists names that have no value table, and versionKeys goes alongside two VersionRegex
 * patterns. Static fields initialize in textual order, so every table exists before any outside
 * read. One name can sit in more than one table: "candidates" is both a numeric key and a member
 * of the "step" set.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * Abstract and with no instance members, so it serves only as a static holder. The enumRules sets
 * list case variants as separate strings: "reason" holds both "TIMEOUT" and "timeout", and both
 * "NONE" and "none", while "category" lists only "TIMEOUT". In rangeRules, twenty keys share the
 * bounds -1 to 604800000, so -1 sits inside their range. Keys such as "epoch_before" start at 0
 * and "attempt" at 1. The upper bound of "attempt" (11) is one above that of "retry_limit" (10),
 * and "revision" has by far the largest bound. How the end points are compared is left to
 * LongRange.
 */
public abstract class EventSchema {

    // Allowed values for each enumerated event parameter
    public static final Map<String, Set<String>> enumRules = MapUtils.fromPairs(new KeyValue[]{
            new KeyValue("stage", ArrayUtils.toSet(new String[]{"access", "auth", "backend", "catalog", "connectivity", "network", "permission"})),
            new KeyValue("error_code", ArrayUtils.toSet(new String[]{"ACCESS_UNAVAILABLE", "AUTH_FAILED", "BACKEND_UNAVAILABLE", "CATALOG_EMPTY", "CONNECT_TIMEOUT", "DNS_FAILED", "HTTPS_CHECK_FAILED", "NETWORK_UNAVAILABLE", "SERVER_UNREACHABLE", "UNKNOWN", "UNSUPPORTED_TRANSPORT", "VPN_PERMISSION_DENIED", "XRAY_START_FAILED"})),
            new KeyValue("status", ArrayUtils.toSet(new String[]{"CHECKING", "CONNECTED", "CONNECTING", "DISCONNECTED", "DISCONNECTING", "ERROR"})),
            new KeyValue("result", ArrayUtils.toSet(new String[]{"blocked", "error", "ok", "started", "success"})),
            new KeyValue("operation", ArrayUtils.toSet(new String[]{"cleanup", "start", "stop"})),
            new KeyValue("phase", ArrayUtils.toSet(new String[]{"bridge_prepare", "config_build", "consent", "dns_reset", "dns_setup", "load", "load_preparation", "network", "owner", "owner_check", "owner_recheck", "pause", "receipt_recovery", "restore", "retry", "reward_result", "run_xray", "sdk", "sdk_initialize", "show", "stop_xray", "tun_close", "tun_create", "tun_teardown"})),
            new KeyValue("cause", ArrayUtils.toSet(new String[]{"BRIDGE_EXCEPTION", "CORE_CLOSE_FAILED", "DNS_RESET_FAILED", "LINKAGE", "NATIVE_REJECTED", "RESPONSE_INVALID", "TUN_CLOSE_FAILED", "TUN_TEARDOWN_TIMEOUT", "UNKNOWN"})),
            new KeyValue("category", ArrayUtils.toSet(new String[]{"ADS_LOAD_PENDING", "ADS_UNCONFIGURED", "AD_CANCELLED", "APP_BACKGROUND", "CLOSED_WITHOUT_REWARD", "CONSENT_ERROR", "CONSENT_REQUIRED", "CONSENT_UNAVAILABLE", "INTERNAL_ERROR", "INTERNET_UNVERIFIED", "INVALID_REQUEST", "LOAD_FAILED", "LOAD_TIMEOUT", "NETWORK_ERROR", "NONE", "NO_FILL", "NO_INTERNET", "NO_NETWORK", "PING_TARGET_UNREACHABLE", "PING_TIMEOUT", "REALITY_HANDSHAKE_FAILED", "REWARDED_COOLDOWN", "REWARDED_DISABLED", "REWARD_OWNER_CHANGED", "REWARD_PENDING", "SDK_UNAVAILABLE", "SHOW_FAILED", "TCP_CONNECT_FAILED", "TCP_TIMEOUT", "TIMEOUT", "UNKNOWN", "VPN_PAUSE_FAILED", "XHTTP_REQUEST_FAILED", "XRAY_CONFIG_INVALID", "XRAY_ENGINE_FAILED"})),
            new KeyValue("reason", ArrayUtils.toSet(new String[]{"CERTIFICATE", "EOF", "HTTP2", "HTTP_STATUS", "NONE", "OTHER", "PING_TARGET_UNREACHABLE", "PING_TIMEOUT", "REALITY_HANDSHAKE_FAILED", "REFUSED", "RESET", "TCP_CONNECT_FAILED", "TCP_TIMEOUT", "TIMEOUT", "UNKNOWN", "XHTTP_REQUEST_FAILED", "XRAY_CONFIG_INVALID", "XRAY_ENGINE_FAILED", "dns", "invalid_unit", "no_ad_config", "no_fill", "none", "not_initialized", "timeout", "tls", "unknown"})),
            new KeyValue("source", ArrayUtils.toSet(new String[]{"custom_event", "google", "none", "other", "platform", "yandex"})),
            new KeyValue("loaded_source", ArrayUtils.toSet(new String[]{"custom_event", "google", "none", "other", "yandex"})),
            new KeyValue("domain", ArrayUtils.toSet(new String[]{"google", "google_mediation", "none", "other", "yandex"})),
            new KeyValue("transport", ArrayUtils.toSet(new String[]{"CELLULAR", "NONE", "OTHER", "WIFI"})),
            new KeyValue("access_type", ArrayUtils.toSet(new String[]{"FALLBACK", "FREE", "REWARDED"})),
            new KeyValue("action", ArrayUtils.toSet(new String[]{"apply", "keep_last", "use_builtin"})),
            new KeyValue("config_error", ArrayUtils.toSet(new String[]{"auth", "cacheInvalid", "compatibility", "http", "invalidResponse", "network", "storage", "timeout"})),
            new KeyValue("local_state", ArrayUtils.toSet(new String[]{"idle", "running", "uncertain"})),
            new KeyValue("step", ArrayUtils.toSet(new String[]{"CLEANUP", "CONFIG", "HEALTH_CHECK", "HTTPS", "PING", "TCP", "TUN", "XRAY", "accessChoice", "cache", "candidates", "catalog", "catalogEntry", "checking", "connected", "connecting", "disconnected", "disconnecting", "error", "nativeStart", "period", "permission", "preparation", "pressed"})),
            new KeyValue("native_code", ArrayUtils.toSet(new String[]{"ACCESS_EXPIRED", "ACCESS_FALLBACK_EVIDENCE", "ACCESS_FALLBACK_LIMIT", "ACCESS_FREE_ALREADY_GRANTED", "ACCESS_FREE_COOLDOWN", "ACCESS_INVALID_RESPONSE", "ACCESS_OPERATION_INVALID", "ACCESS_OWNER_CHANGED", "ACCESS_OWNER_INVALID", "ACCESS_OWNER_REQUIRED", "ACCESS_PERIOD_REQUIRED", "ACCESS_REWARDED_COOLDOWN", "ACCESS_STORAGE_ERROR", "ANDROID_ERROR", "BOOTSTRAP_DNS_MISSING", "CLEANUP_ERROR", "CONFIG_ERROR", "CONNECTION_LOST", "CONNECTIVITY_ERROR", "CONNECTIVITY_HTTP_ERROR", "CONNECT_CANCELLED", "CONNECT_FAILED", "DEBUG_CONNECT_FAILED", "DNS_ERROR", "HTTPS_PROBE_ERROR", "INVALID_CONFIG", "INVALID_RESPONSE", "NO_INTERNET", "NO_SERVERS", "PERMISSION_DENIED", "PERMISSION_REQUIRED", "REALITY_ERROR", "ROUTING_ERROR", "SERVER_UNAVAILABLE", "SERVICE_STOPPED", "TLS_ERROR", "TUN_ERROR", "VPN_BUSY", "VPN_DNS_ERROR", "VPN_HTTPS_TIMEOUT", "VPN_HTTPS_TLS_ERROR", "VPN_PREFLIGHT_FAILED", "VPN_REVOKED", "VPN_TCP_ERROR", "VPN_TEARDOWN_TIMEOUT", "XRAY_ERROR", "XRAY_LOAD_FAILED", "XRAY_START_ERROR", "XRAY_START_FAILED", "XRAY_STOP_FAILED"})),
            new KeyValue("request_kind", ArrayUtils.toSet(new String[]{"explicit", "preload"})),
            new KeyValue("adapter_state", ArrayUtils.toSet(new String[]{"not_ready", "ready"})),
            new KeyValue("consent_status", ArrayUtils.toSet(new String[]{"not_required", "obtained", "required", "unknown"})),
            new KeyValue("gdpr_applies", ArrayUtils.toSet(new String[]{"no", "unknown", "yes"})),
            new KeyValue("consent_sync", ArrayUtils.toSet(new String[]{"completed", "failed", "skipped"})),
            new KeyValue("sync_failure", ArrayUtils.toSet(new String[]{"channel", "timeout", "unavailable", "unknown"})),
            new KeyValue("ads_unavailable", ArrayUtils.toSet(new String[]{"fallback", "stop", "wait"})),
            new KeyValue("evidence", ArrayUtils.toSet(new String[]{"begin", "claim", "finish", "validate"})),
            new KeyValue("evidence_reason", ArrayUtils.toSet(new String[]{"expired", "internet_unverified", "network_changed", "no_attempt", "no_internet", "owner_changed", "quota", "replaced", "unconfirmed", "wrong_outcome"})),
            new KeyValue("failure", ArrayUtils.toSet(new String[]{"CONSENT_ERROR", "CONSENT_REQUIRED", "CONSENT_UNAVAILABLE", "DNS", "INTERNAL_ERROR", "INVALID_REQUEST", "INVALID_UNIT", "LOAD_FAILED", "LOAD_TIMEOUT", "NETWORK_ERROR", "NOT_INITIALIZED", "NO_AD_CONFIG", "NO_FILL", "NO_INTERNET", "NO_NETWORK", "SDK_UNAVAILABLE", "SHOW_FAILED", "TIMEOUT", "TLS", "UNKNOWN"}))
    });

    // Allowed numeric bounds for each numeric event parameter
    public static final Map<String, LongRange> rangeRules = MapUtils.fromPairs(new KeyValue[]{
            new KeyValue("duration_ms", new LongRange(-1L, 604800000L)),
            new KeyValue("elapsed_ms", new LongRange(-1L, 604800000L)),
            new KeyValue("latency_ms", new LongRange(-1L, 604800000L)),
            new KeyValue("code", new LongRange(-1L, 604800000L)),
            new KeyValue("adapters", new LongRange(-1L, 604800000L)),
            new KeyValue("candidates", new LongRange(-1L, 604800000L)),
            new KeyValue("granted_ms", new LongRange(-1L, 604800000L)),
            new KeyValue("retention_hours", new LongRange(-1L, 604800000L)),
            new KeyValue("max_size_kb", new LongRange(-1L, 604800000L)),
            new KeyValue("auto_send_interval_minutes", new LongRange(-1L, 604800000L)),
            new KeyValue("user_report_interval_minutes", new LongRange(-1L, 604800000L)),
            new KeyValue("user_report_daily_limit", new LongRange(-1L, 604800000L)),
            new KeyValue("free_daily_minutes", new LongRange(-1L, 604800000L)),
            new KeyValue("rewarded_minutes", new LongRange(-1L, 604800000L)),
            new KeyValue("rewarded_interval_minutes", new LongRange(-1L, 604800000L)),
            new KeyValue("fallback_minutes", new LongRange(-1L, 604800000L)),
            new KeyValue("fallback_extensions", new LongRange(-1L, 604800000L)),
            new KeyValue("fallback_daily_cap_minutes", new LongRange(-1L, 604800000L)),
            new KeyValue("warn_before_minutes", new LongRange(-1L, 604800000L)),
            new KeyValue("min_interval_minutes", new LongRange(-1L, 604800000L)),
            new KeyValue("revision", new LongRange(0L, 9007199254740991L)),
            new KeyValue("scenario", new LongRange(1L, 1000000L)),
            new KeyValue("load_index", new LongRange(1L, 32L)),
            new KeyValue("attempt", new LongRange(1L, 11L)),
            new KeyValue("retry_limit", new LongRange(0L, 10L)),
            new KeyValue("retry_interval_seconds", new LongRange(0L, 300L)),
            new KeyValue("ad_wait_seconds", new LongRange(0L, 120L)),
            new KeyValue("epoch_before", new LongRange(0L, 604800000L)),
            new KeyValue("epoch_after", new LongRange(0L, 604800000L)),
            new KeyValue("quota_grants_before", new LongRange(0L, 12L)),
            new KeyValue("quota_grants_after", new LongRange(0L, 12L)),
            new KeyValue("quota_granted_ms_before", new LongRange(0L, 604800000L)),
            new KeyValue("quota_granted_ms_after", new LongRange(0L, 604800000L))
    });

    /**
     * A plain set of 33 parameter names with no per-name value table, unlike enumRules and
     * rangeRules, so membership is all it records. "ready" appears here as a name and also as an
     * allowed value of "adapter_state"; the two tables are separate and do not affect each other.
     */
    public static final Set<String> flagNames = ArrayUtils.toSet(new String[]{"auto_send_critical", "auto_send_requires_consent", "builtin", "can_request_ads", "compatible", "consent_purpose_1", "consent_purpose_3", "consent_purpose_4", "consent_vendor", "demo_mapping", "earned", "epoch_changed", "extend_active_period", "extended", "fallback_enabled", "known", "late", "local_log_enabled", "notify_when_ended", "persisted", "poisoned", "privacy_options_required", "production_config", "ready", "renewal_reminder", "repeated", "replay", "response_present", "rewarded_enabled", "tun_present", "user_report_enabled", "warn_before_disconnect", "yandex_consent"});

    /**
     * Six parameter names whose values are version strings. The set holds names only, and nothing
     * in this class ties a key to versionPattern or shortVersionPattern, so which pattern applies
     * to which key is decided where these fields are read.
     */
    public static final Set<String> versionKeys = ArrayUtils.toSet(new String[]{"ads_plugin_version", "app_version", "gma_version", "ump_version", "yandex_adapter_version", "yandex_sdk_version"});
    /**
     * Accepts 1 to 32 digits and dots in any order, optionally followed by a plus and 1 to 12
     * digits. If the whole string is matched, "24.1.0" and "24.1.0+5" pass, and "24.1.0+" fails
     * because the plus needs at least one digit. "v24" fails on the letter. Dot placement is not
     * checked, so "1..2" and "." pass too. The doubled backslash in the Java literal yields \+, a
     * literal plus in the regex.
     */
    public static final VersionRegex versionPattern = new VersionRegex("[0-9.]{1,32}(\\+[0-9]{1,12})?");
    /**
     * A stricter shape than versionPattern: a number of 1 to 4 digits, then one to three more
     * dot-separated numbers of 1 to 4 digits each. Matched against the whole string, "1.2" and
     * "2024.1.0.3" pass. "7" fails for lack of a dot, "1.2.3.4.5" for four extra groups, "1..2"
     * for an empty group and "12345.1" for five digits.
     */
    public static final VersionRegex shortVersionPattern = new VersionRegex("[0-9]{1,4}(\\.[0-9]{1,4}){1,3}");

}
