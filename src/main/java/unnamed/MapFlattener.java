/*
 * Builds analytics events from raw parameter maps by checking them against fixed allow-lists.
 * createEvent rejects any name outside knownEvents, then runs the extras through sanitizeParams.
 * sanitizeParams keeps only recognised keys whose values pass a per-key check: a version pattern,
 * attempt id normalisation, enum membership, a numeric range or a Boolean type. The static sets
 * and enumParamValues are built once, during class initialisation, and act as shared lookup
 * tables; several of them merge in tables from EventSchema. isAllowedEvent is a separate gate that
 * passes access_history events only for listed history_action values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MapFlattener {
    /**
     * createEvent keeps the sanitised attempt_id only for event names in this set. For every other
     * known event it strips that key with MapOps.withoutKey.
     */
    public static final Set noAttemptIdEvents = SetOps.setOf(new String[]{"vpn_state", "vpn_stage", "vpn_command_failed", "vpn_recovery", "preflight", "xray_lifecycle", "physical_network"});
    public static final Set rejectedEvents = SingletonSets.of("vpn_event_rejected");
    public static final Set adTimingEvents = SingletonSets.of("ad_timing");
    /**
     * Ad lifecycle event names, unioned with adTimingEvents. The LinkedHashSet keeps the listed
     * order.
     */
    public static final LinkedHashSet adEventNames = SetOps.plus(SetOps.setOf(new String[]{"load_started", "load_succeeded", "load_failed", "load_timeout", "load_platform_error", "show_started", "show_opened", "show_dismissed", "show_failed", "sdk_reward_callback", "adapter_response", "sdk_initialize_started", "sdk_initialize_completed", "sdk_initialize_failed", "sdk_initialize_timeout", "consent_error", "reward_earned", "reward_pending", "reward_persisted", "reward_flow_failed", "privacy_sync_failed", "ump_info_timeout", "monetization_applied", "ad_attempt", "ad_retry_cancelled", "ad_attempts_exhausted", "ad_load_pending", "ad_load_late", "fallback_offered", "ad_unavailable", "preload_started", "preload_ready", "preload_unavailable", "preload_used", "sdk_versions", "adapter_initialized", "ump_result", "privacy_sync_completed", "fallback_evidence"}), adTimingEvents);
    public static final Set premiumEvents = SingletonSets.of("premium_request");
    /**
     * Every event name createEvent accepts: ad events, premium, VPN and access events, and the
     * rejected event. Any other name makes createEvent return null.
     */
    public static final LinkedHashSet knownEvents = SetOps.plus(SetOps.plus(SetOps.plus(adEventNames, premiumEvents), SetOps.setOf(new String[]{"vpn_state", "vpn_command_failed", "vpn_stage", "preflight", "xray_lifecycle", "physical_network", "vpn_recovery", "access_granted", "access_extended", "access_expired", "access_restore_failed", "remote_config", "preparation_failed", "access_history"})), rejectedEvents);
    /**
     * Only the outcome values of history_action are listed here. The progress values formed,
     * queued, sending, retry and sent are absent, so isAllowedEvent refuses access_history events
     * that carry them.
     */
    public static final Set historyActions = SetOps.setOf(new String[]{"temporary", "auth", "rejected", "conflict", "rate_limit", "unavailable", "limit", "expired", "storage_error", "owner_mismatch"});
    /**
     * Maps a parameter key to the set of exact string values sanitizeParams accepts for it; the
     * static block below fills it.
     */
    public static final LinkedHashMap enumParamValues;

    static {
        // Each KeyValue pairs a parameter key with its accepted values. Matching uses String
        // equality, so it is case-sensitive: "ERROR" passes for status, but "error" does not.
        KeyValue premiumReason = new KeyValue("premium_reason", SetOps.setOf(new String[]{"success", "disabled", "navigation_denied", "network", "timeout", "rate_limit", "http", "auth", "metadata", "invalid_response", "browser"}));
        KeyValue historyAction = new KeyValue("history_action", SetOps.setOf(new String[]{"formed", "queued", "sending", "retry", "sent", "temporary", "auth", "rejected", "conflict", "rate_limit", "unavailable", "limit", "expired", "storage_error", "owner_mismatch"}));
        KeyValue stage = new KeyValue("stage", SetOps.setOf(new String[]{"auth", "access", "backend", "catalog", "permission", "network", "connectivity"}));
        KeyValue errorCode = new KeyValue("error_code", SetOps.setOf(new String[]{"AUTH_FAILED", "BACKEND_UNAVAILABLE", "UNSUPPORTED_TRANSPORT", "CONNECT_TIMEOUT", "SERVER_UNREACHABLE", "UNKNOWN", "VPN_PERMISSION_DENIED", "DNS_FAILED", "HTTPS_CHECK_FAILED", "NETWORK_UNAVAILABLE", "CATALOG_EMPTY", "XRAY_START_FAILED", "ACCESS_UNAVAILABLE"}));
        KeyValue status = new KeyValue("status", SetOps.setOf(new String[]{"DISCONNECTED", "CHECKING", "CONNECTING", "CONNECTED", "DISCONNECTING", "ERROR"}));
        KeyValue result = new KeyValue("result", SetOps.setOf(new String[]{"started", "success", "error", "blocked", "ok"}));
        KeyValue operation = new KeyValue("operation", SetOps.setOf(new String[]{"start", "stop", "cleanup"}));
        KeyValue phase = new KeyValue("phase", SetOps.setOf(new String[]{"bridge_prepare", "dns_setup", "tun_create", "config_build", "run_xray", "stop_xray", "tun_close", "dns_reset", "tun_teardown", "owner", "owner_check", "receipt_recovery", "pause", "restore", "reward_result", "network", "consent", "sdk", "sdk_initialize", "load_preparation", "retry", "load", "owner_recheck", "show"}));
        // The cause values come from the FailureCause constant names, so adding a constant widens
        // the allow-list with no edit here.
        FailureCause[] causes = FailureCause.values();
        ArrayList causeNames = new ArrayList<>(causes.length);
        for (FailureCause failureCause : causes) {
            causeNames.add(failureCause.name());
        }
        KeyValue cause = new KeyValue("cause", CollectionOps.toSet(causeNames));
        ErrorCode[] errorCodes = ErrorCode.values();
        ArrayList errorCodeNames = new ArrayList<>(errorCodes.length);
        for (ErrorCode code : errorCodes) {
            errorCodeNames.add(code.name());
        }
        // category accepts every ErrorCode name plus the fixed names listed after it.
        KeyValue category = new KeyValue("category", SetOps.plus(CollectionOps.toSet(errorCodeNames), SetOps.setOf(new String[]{"NONE", "INTERNAL_ERROR", "INVALID_REQUEST", "NETWORK_ERROR", "NO_FILL", "UNKNOWN", "TIMEOUT", "SDK_UNAVAILABLE", "LOAD_TIMEOUT", "SHOW_FAILED", "REWARD_PENDING", "REWARD_OWNER_CHANGED", "REWARDED_COOLDOWN", "APP_BACKGROUND", "CONSENT_ERROR", "CONSENT_REQUIRED", "REWARDED_DISABLED", "AD_CANCELLED", "ADS_LOAD_PENDING", "ADS_UNCONFIGURED", "CONSENT_UNAVAILABLE", "LOAD_FAILED", "NO_NETWORK", "NO_INTERNET", "INTERNET_UNVERIFIED", "VPN_PAUSE_FAILED", "CLOSED_WITHOUT_REWARD"})));
        Set baseReasons = SetOps.setOf(new String[]{"none", "no_fill", "no_ad_config", "dns", "timeout", "tls", "invalid_unit", "not_initialized", "unknown"});
        ErrorKind[] errorKinds = ErrorKind.values();
        ArrayList errorKindNames = new ArrayList<>(errorKinds.length);
        for (ErrorKind kind : errorKinds) {
            errorKindNames.add(kind.name());
        }
        // reason is built in two steps: the base reasons plus ErrorKind names here, then ErrorCode
        // names added at the reason KeyValue below.
        LinkedHashSet reasonsWithKinds = SetOps.plus(baseReasons, errorKindNames);
        ErrorCode[] reasonCodes = ErrorCode.values();
        ArrayList reasonCodeNames = new ArrayList<>(reasonCodes.length);
        for (ErrorCode code : reasonCodes) {
            reasonCodeNames.add(code.name());
        }
        // The array size must equal the number of pairs[i] assignments below (0 to 19). Adding a
        // pair without raising it throws ArrayIndexOutOfBoundsException during class
        // initialisation.
        KeyValue[] pairs = new KeyValue[20];
        KeyValue reason = new KeyValue("reason", SetOps.plus(reasonsWithKinds, reasonCodeNames));
        KeyValue source = new KeyValue("source", SetOps.setOf(new String[]{"yandex", "google", "custom_event", "none", "other", "platform"}));
        KeyValue loadedSource = new KeyValue("loaded_source", SetOps.setOf(new String[]{"yandex", "google", "custom_event", "none", "other"}));
        KeyValue domain = new KeyValue("domain", SetOps.setOf(new String[]{"google", "google_mediation", "yandex", "none", "other"}));
        KeyValue internetState = new KeyValue("internet_state", SetOps.setOf(new String[]{"ONLINE", "OFFLINE", "UNKNOWN", "LIMITED"}));
        KeyValue transport = new KeyValue("transport", SetOps.setOf(new String[]{"WIFI", "CELLULAR", "OTHER", "NONE"}));
        KeyValue accessType = new KeyValue("access_type", SetOps.setOf(new String[]{"FREE", "REWARDED", "FALLBACK"}));
        KeyValue action = new KeyValue("action", SetOps.setOf(new String[]{"apply", "use_builtin", "keep_last"}));
        KeyValue configError = new KeyValue("config_error", SetOps.setOf(new String[]{"network", "timeout", "http", "auth", "invalidResponse", "cacheInvalid", "storage", "compatibility"}));
        KeyValue localState = new KeyValue("local_state", SetOps.setOf(new String[]{"idle", "running", "uncertain"}));
        pairs[0] = premiumReason;
        pairs[1] = historyAction;
        pairs[2] = stage;
        pairs[3] = errorCode;
        pairs[4] = status;
        pairs[5] = result;
        pairs[6] = operation;
        pairs[7] = phase;
        pairs[8] = cause;
        pairs[9] = category;
        pairs[10] = reason;
        pairs[11] = source;
        pairs[12] = loadedSource;
        pairs[13] = domain;
        pairs[14] = internetState;
        pairs[15] = transport;
        pairs[16] = accessType;
        pairs[17] = action;
        pairs[18] = configError;
        pairs[19] = localState;
        // The twenty local rules are combined with EventSchema.enumRules to form the final lookup.
        enumParamValues = MapOps.plus(MapOps.mapOf(pairs), EventSchema.enumRules);
    }

    /**
     * Keys accepted as Integer or Long. When EventSchema.rangeRules has no bounds for a key,
     * sanitizeParams applies the range -1 to 604800000.
     */
    public static final Set numericParamKeys = SetOps.setOf(new String[]{"duration_ms", "elapsed_ms", "latency_ms", "code", "adapters", "candidates", "revision", "attempt", "granted_ms", "retention_hours", "max_size_kb", "auto_send_interval_minutes", "user_report_interval_minutes", "user_report_daily_limit", "free_daily_minutes", "rewarded_minutes", "rewarded_interval_minutes", "fallback_minutes", "fallback_extensions", "fallback_daily_cap_minutes", "warn_before_minutes", "min_interval_minutes"});
    /**
     * Keys accepted only when the value is a Boolean; EventSchema.flagNames extends the list.
     */
    public static final LinkedHashSet booleanParamKeys = SetOps.plus(SetOps.setOf(new String[]{"poisoned", "tun_present", "ready", "known", "builtin", "compatible", "persisted", "late", "local_log_enabled", "extended", "auto_send_critical", "auto_send_requires_consent", "user_report_enabled", "extend_active_period", "fallback_enabled", "warn_before_disconnect", "notify_when_ended", "renewal_reminder"}), EventSchema.flagNames);

    /**
     * Any event name other than access_history passes. An access_history event passes only when
     * its history_action is in historyActions: "expired" gives true, "sent" gives false. A null
     * name throws NullPointerException at the getClass call.
     */
    public static boolean isAllowedEvent(String str, Map map) {
        str.getClass();
        return !str.equals("access_history") || CollectionOps.contains(historyActions, map.get("history_action"));
    }

    /**
     * Returns null for unknown names, so callers must handle null. For example, "load_started"
     * with extras {attempt_id: x} yields an event without attempt_id, because load_started is not
     * in noAttemptIdEvents.
     */
    public static AnalyticsEvent createEvent(long currentTime, String eventName, Map extras) {
        eventName.getClass();
        if (knownEvents.contains(eventName)) {
            AttributeMap sanitized = sanitizeParams(extras);
            return new AnalyticsEvent(currentTime, eventName, !noAttemptIdEvents.contains(eventName) ? MapOps.withoutKey("attempt_id", sanitized) : sanitized);
        }
        return null;
    }

    /**
     * Each entry goes through the checks in order, and the first rule that accepts it stores it.
     * The two cross-field fix-ups at the end run after the loop, on the accepted attributes only.
     */
    public static AttributeMap sanitizeParams(Map map) {
        map.getClass();
        AttributeMap attributes = new AttributeMap();
        // Only allow-listed parameters are kept: at most 40, taken from the first 128 entries
        for (Map.Entry entry : (List<Map.Entry>) CollectionOps.take(128, map.entrySet())) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Non-String keys are skipped. Once 40 attributes are stored, the rest of the 128
            // taken entries are still visited but ignored.
            if ((key instanceof String) && attributes.entryCount < 40) {
                // app_version is checked against versionPattern and the other version keys against
                // shortVersionPattern. A value that fails the pattern is not dropped here; it
                // falls through to the later checks.
                if (EventSchema.versionKeys.contains(key) && (value instanceof String)) {
                    String versionKey = (String) key;
                    String version = (String) value;
                    if ((versionKey.equals("app_version") ? EventSchema.versionPattern : EventSchema.shortVersionPattern).matches(version)) {
                        attributes.put(key, value);
                        continue;
                    }
                }
                // attempt_id never reaches the generic checks: it is kept only in the form
                // AttemptIds.normalize returns, and dropped when that is null.
                if (key.equals("attempt_id")) {
                    ThreadLocal currentSpan = SessionTelemetry.CURRENT;
                    String attemptId = AttemptIds.normalize(value);
                    if (attemptId != null) {
                        attributes.put(key, attemptId);
                    }
                    continue;
                }
                // A String native_code is passed through ExtraBuilder.build as its second argument
                // and read back under the same key; a null result drops it. A non-String value
                // falls through to the later checks.
                if (key.equals("native_code") && (value instanceof String)) {
                    String nativeCode = (String) ExtraBuilder.build(null, (String) value, null).get(key);
                    if (nativeCode != null) {
                        attributes.put(key, nativeCode);
                    }
                    continue;
                }
                // step goes through the same rebuild, but as the first argument to
                // ExtraBuilder.build.
                if (key.equals("step") && (value instanceof String)) {
                    String step = (String) ExtraBuilder.build((String) value, null, null).get(key);
                    if (step != null) {
                        attributes.put(key, step);
                    }
                    continue;
                }
                Map enumValues = enumParamValues;
                // The key must have an enum entry and the String value must be in its set.
                // Otherwise the entry falls through to the numeric and Boolean checks.
                if (enumValues.containsKey(key) && (value instanceof String) && ((Set) MapOps.getValue(key, enumValues)).contains(value)) {
                    attributes.put(key, value);
                    continue;
                }
                // The numeric path is skipped when the key has neither a numeric listing nor a
                // range rule, or when the value is not an Integer or Long. A Double for
                // duration_ms is therefore dropped. Skipped entries are kept only as Booleans
                // under booleanParamKeys.
                if (!numericParamKeys.contains(key) && !EventSchema.rangeRules.containsKey(key)
                        || !(value instanceof Integer) && !(value instanceof Long)) {
                    if (booleanParamKeys.contains(key) && (value instanceof Boolean)) {
                        attributes.put(key, value);
                    }
                    continue;
                }
                // Integers are widened, and every stored number is a Long, so later lookups see
                // one type.
                long numericValue = ((Number) value).longValue();
                LongRange bounds = (LongRange) EventSchema.rangeRules.get(key);
                // This is the default range for a numericParamKeys entry without a rangeRules
                // entry. For example, duration_ms = 1500 is kept, while -5 is dropped.
                if (bounds == null) {
                    bounds = new LongRange(-1L, 604800000L);
                }
                long min = bounds.min;
                // Both bounds are inclusive: the values min and max themselves are kept.
                if (numericValue <= bounds.max && min <= numericValue) {
                    attributes.put(key, Long.valueOf(numericValue));
                }
            }
        }
        // A false response_present removes adapters even when its count passed the range check.
        if (Equality.areEqual(attributes.get("response_present"), Boolean.FALSE)) {
            attributes.remove("adapters");
        }
        // The caller's epoch_changed is overwritten, and only when both epochs are Longs and the
        // flag was already accepted. With before 3 and after 4, it becomes true whatever was sent.
        if ((attributes.get("epoch_before") instanceof Long) && (attributes.get("epoch_after") instanceof Long) && attributes.containsKey("epoch_changed")) {
            attributes.put("epoch_changed", Boolean.valueOf(!Equality.areEqual(attributes.get("epoch_before"), attributes.get("epoch_after"))));
        }
        return attributes.build();
    }
}
