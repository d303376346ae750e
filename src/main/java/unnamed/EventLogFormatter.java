/*
 * Turns event maps into one-line key=value log records and keeps a bounded history of those
 * records. formatEvent checks a map against fixed vocabularies and returns null for anything
 * outside them, so only known values ever reach the text. mergeFirstFailure then adds a new record
 * to an existing list, pinning the first failure and the first startup record ahead of the most
 * recent other lines. The four shared sets hold the accepted values for event, operation, source
 * and category in the general branch; categories is also checked by the connection branch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventLogFormatter {
    /**
     * Accepted values of "event" for non-connection records; "connection" is routed to its own
     * branch before this set is consulted.
     */
    public static final Set eventNames = ContextProvider.setOf(new String[]{"restoreCompleted", "startup", "storageError", "state", "request", "stoppedCreated", "blockedCreated", "generationConflict", "identity"});
    public static final Set operations = ContextProvider.setOf(new String[]{"local", "restore", "guest", "refresh", "me", "vpnInitialize", "vpnConfig"});
    public static final Set sources = ContextProvider.setOf(new String[]{"none", "credentials", "existingStopped", "forbidden", "pendingBootstrap", "noCredentials", "restoreFailure"});
    public static final Set categories = ContextProvider.setOf(new String[]{"unknown", "none", "configuration", "network", "timeout", "http", "invalidResponse", "storage", "expired", "blocked"});

    /**
     * Returns the new history after adding str to list: the pinned first-failure and startup
     * entries come first, followed by at most 160 minus the pinned count of the latest other
     * lines. Every item of list must be a String, otherwise the casts throw ClassCastException.
     */
    public static ArrayList mergeFirstFailure(String str, List list) {
        String firstFailure = null;
        for (Object item : list) {
            // Only the earliest first_failure line is kept; the filter below drops any later ones.
            if (StringPrefixes.startsWith((String) item, "first_failure ", false)) {
                firstFailure = (String) item;
                break;
            }
        }
        // A record counts as a failure unless it has category=none without result=failure. For
        // example, "... category=none result=success" creates nothing, while "... category=network
        // result=failure" becomes "first_failure ... category=network result=failure" when no
        // first failure is recorded yet. The prefixed copy is pinned, and str itself still joins
        // the tail.
        if (firstFailure == null && !(StringSearch.contains(str, " category=none", false) && !StringSearch.contains(str, " result=failure", false))) {
            firstFailure = "first_failure ".concat(str);
        }
        String startup = null;
        // The spaces around the pattern keep it from matching a longer event name that merely
        // begins with startup.
        for (Object item : list) {
            if (StringSearch.contains((String) item, " event=startup ", false)) {
                startup = (String) item;
                break;
            }
        }
        // str becomes the startup entry only when the history has none, so the earliest startup
        // record is preserved.
        if (startup == null && StringSearch.contains(str, " event=startup ", false)) {
            startup = str;
        }
        ArrayList pinned = ArrayUtils.asList(new String[]{firstFailure, startup});
        ArrayList arrayList = new ArrayList<>();
        for (Object item : list) {
            String line = (String) item;
            // Removing every first_failure line and every copy of the startup line keeps them from
            // appearing twice, once pinned and once in the tail.
            if (!StringPrefixes.startsWith(line, "first_failure ", false) && !line.equals(startup)) {
                arrayList.add(item);
            }
        }
        // str is appended as the newest line unless it is the pinned startup entry; in that case
        // listOfNotNull turns it into an empty addition.
        ArrayList combined = CollectionUtils.plus(arrayList, (Iterable) CollectionUtils2.listOfNotNull(str.equals(startup) ? null : str));
        // keep at most 160 lines: the pinned ones first, then the most recent of the rest
        int count = 160 - pinned.size();
        if (count >= 0) {
            // The branches below take the last count items of combined: none for 0, all of them
            // when the list is no longer than count, and otherwise a copy of the final count
            // items. For example, 200 combined lines with 2 pinned gives count 158, which keeps
            // indices 42 through 199.
            List tail;
            if (count == 0) {
                tail = EmptyCollections.LIST;
            } else {
                int size = combined.size();
                if (count >= size) {
                    tail = CollectionUtils.toList(combined);
                } else if (count == 1) {
                    tail = SingletonLists.listOf(CollectionUtils.last(combined));
                } else {
                    ArrayList lastItems = new ArrayList<>(count);
                    for (int index = size - count; index < size; index++) {
                        lastItems.add(combined.get(index));
                    }
                    tail = lastItems;
                }
            }
            return CollectionUtils.plus(pinned, (Iterable) tail);
        }
        // Reached only when pinned holds more than 160 entries.
        ArgumentChecks.fail(Messages.concat(count, "Requested element count ", " is less than zero."));
        return null;
    }

    /**
     * Builds one log line from map, or returns null when a required value is missing or outside
     * its allowed set. The clock is read once on entry, so time_ms is the time of the call.
     */
    public static String formatEvent(Map map) {
        long currentTimeMillis = System.currentTimeMillis();
        // Connection events have their own stage and result vocabulary and their own optional
        // fields; every other event goes through the else-if chain below.
        if (StringUtils2.areEqual(map.get("event"), "connection")) {
            Set stages = ContextProvider.setOf(new String[]{"pressed", "preparation", "period", "accessChoice", "catalog", "catalogEntry", "cache", "candidates", "permission", "nativeStart", "checking", "connecting", "connected", "disconnected", "disconnecting", "error"});
            Set results = ContextProvider.setOf(new String[]{"started", "success", "failure", "skipped"});
            Set codes = ContextProvider.setOf(new String[]{"NONE", "UNKNOWN", "CONFIG_ERROR", "ACCESS_STORAGE_ERROR", "ACCESS_OWNER_CHANGED", "ACCESS_EXPIRED", "ACCESS_PERIOD_REQUIRED", "ACCESS_OWNER_REQUIRED", "ACCESS_FREE_COOLDOWN", "ACCESS_INVALID_RESPONSE", "ACCESS_OPERATION_INVALID", "ACCESS_FREE_ALREADY_GRANTED", "INVALID_CONFIG", "NO_SERVERS", "INVALID_RESPONSE", "PERMISSION_DENIED", "PERMISSION_REQUIRED", "ANDROID_ERROR", "VPN_BUSY", "VPN_PREFLIGHT_FAILED", "XRAY_START_FAILED", "XRAY_STOP_FAILED", "VPN_TEARDOWN_TIMEOUT", "TUN_ERROR", "VPN_DNS_ERROR", "VPN_TCP_ERROR", "VPN_HTTPS_TIMEOUT", "VPN_HTTPS_TLS_ERROR", "ROUTING_ERROR", "CONNECTIVITY_ERROR", "CONNECTIVITY_HTTP_ERROR", "NO_INTERNET", "BOOTSTRAP_DNS_MISSING", "CONNECTION_LOST", "CONNECT_FAILED", "VPN_REVOKED", "SERVICE_STOPPED", "SERVER_UNAVAILABLE"});
            // origin must match the fixed API origin exactly. A missing key yields null, which
            // fails these checks and rejects the map.
            if (!StringUtils2.areEqual(map.get("origin"), "https://api.service.example") || !CollectionUtils.contains(stages, map.get("stage")) || !CollectionUtils.contains(results, map.get("result"))) {
                return null;
            }
            if (!CollectionUtils.contains(categories, map.get("category"))) {
                return null;
            }
            // These three keys are optional, but once present their value must be in the matching
            // set. A key mapped to null or to an unknown value rejects the whole record rather
            // than being left out.
            Map<String, Set> allowedValues = MapUtils.mapOf(new ValuePair[]{new ValuePair("catalogSource", ContextProvider.setOf(new String[]{"none", "local", "fresh", "cached", "stale", "remote"})), new ValuePair("skipReason", ContextProvider.setOf(new String[]{"unsupportedTransport", "invalidRecord"})), new ValuePair("code", codes)});
            if (!(allowedValues.isEmpty())) {
                for (Map.Entry<String, Set> entry : allowedValues.entrySet()) {
                    String key = entry.getKey();
                    Set set = entry.getValue();
                    if (map.containsKey(key) && !CollectionUtils.contains(set, map.get(key))) {
                        return null;
                    }
                }
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("time_ms=");
            stringBuilder.append(currentTimeMillis);
            stringBuilder.append(" origin=");
            stringBuilder.append(map.get("origin"));
            stringBuilder.append(" event=connection");
            // String fields are written in this fixed order, whatever the iteration order of map.
            for (String key : (List<String>) CollectionUtils2.listOf(new String[]{"stage", "result", "category", "catalogSource", "skipReason", "code"})) {
                if (map.containsKey(key)) {
                    stringBuilder.append(" " + key + "=" + map.get(key));
                }
            }
            // Unlike the string fields, numeric fields never reject the record: a non-Integer or
            // out-of-range value is simply left out. For example, status 200 is written, while
            // status 700 or candidates 65 is not.
            for (String key : (List<String>) CollectionUtils2.listOf(new String[]{"status", "ageMinutes", "received", "supported", "skipped", "candidates"})) {
                Object value = map.get(key);
                Integer num = value instanceof Integer ? (Integer) value : null;
                if (num != null) {
                    int intValue = num.intValue();
                    // status accepts 100 to 599, ageMinutes 0 to 5256000, and received, supported,
                    // skipped and candidates 0 to 64, all inclusive.
                    SteppedIntRange intRange = StringUtils2.areEqual(key, "status") ? new ClosedIntRange(100, 599, 1) : StringUtils2.areEqual(key, "ageMinutes") ? new ClosedIntRange(0, 5256000, 1) : new ClosedIntRange(0, 64, 1);
                    if (intValue <= intRange.last && intRange.first <= intValue) {
                        stringBuilder.append(" " + key + "=" + intValue);
                    }
                }
            }
            // Only real Boolean values are written; a String such as "true" is ignored.
            for (String key : (List<String>) CollectionUtils2.listOf(new String[]{"allowed", "manual"})) {
                Object value = map.get(key);
                Boolean bool = value instanceof Boolean ? (Boolean) value : null;
                if (bool != null) {
                    stringBuilder.append(" " + key + "=" + bool);
                }
            }
            return stringBuilder.toString();
        } else if (!StringUtils2.areEqual(map.get("origin"), "https://api.service.example") || !CollectionUtils.contains(eventNames, map.get("event")) || !CollectionUtils.contains(operations, map.get("operation")) || !CollectionUtils.contains(sources, map.get("source")) || !CollectionUtils.contains(categories, map.get("category"))) {
            return null;
        } else {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("time_ms=");
            stringBuilder2.append(currentTimeMillis);
            // All five values have passed the checks above, so none of them prints as null here.
            for (String key : (List<String>) CollectionUtils2.listOf(new String[]{"origin", "event", "operation", "source", "category"})) {
                stringBuilder2.append(" " + key + "=" + map.get(key));
            }
            Object statusValue = map.get("status");
            Integer num2 = statusValue instanceof Integer ? (Integer) statusValue : null;
            if (num2 != null) {
                int intValue2 = num2.intValue();
                // The same 100 to 599 range as the connection branch, written as a half-open test.
                if (100 <= intValue2 && intValue2 < 600) {
                    stringBuilder2.append(" status=" + num2);
                }
            }
            // Flags follow the same rule as in the connection branch: only Boolean values are
            // written, in this fixed order.
            for (String key : (List<String>) CollectionUtils2.listOf(new String[]{"credentials", "stopped", "blocked", "pendingBootstrap"})) {
                Object value = map.get(key);
                Boolean flag = value instanceof Boolean ? (Boolean) value : null;
                if (flag != null) {
                    stringBuilder2.append(" " + key + "=" + flag);
                }
            }
            return stringBuilder2.toString();
        }
    }
}
