/*
 * Wraps the native core's single string entry point. call serializes the request, parses the
 * answer and turns its data into a JSONObject, and any failure becomes an XRAY_ERROR VpnException.
 * forServer builds on call and rethrows its failures as VPN_PREFLIGHT_FAILED with a classified
 * code. record wraps an action and tracks an xray_lifecycle event whether the action succeeds or
 * throws.
 */
package unnamed;

import java.util.Map;

import libXray.LibXray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls the Xray core: each request is {method, payload} through LibXray.invoke and the answer is
 * {success, data, error}. A failed answer becomes a VpnException XRAY_ERROR; a successful one
 * returns its data object.
 */
public final class CoreBridge {

    private CoreBridge() {
    }

    public static JSONObject call(String method, JSONObject payload) throws VpnException {
        String answer;
        try {
            JSONObject request = new JSONObject();
            request.put("method", method);
            request.put("payload", payload);
            // Errors while building the JSON and runtime exceptions from the native call both
            // surface as BRIDGE_EXCEPTION, kept apart from errors found in the answer.
            answer = LibXray.invoke(request.toString());
        } catch (JSONException e) {
            throw bridgeError(method, e.getMessage(), ErrorSource.BRIDGE_EXCEPTION, e);
        } catch (RuntimeException e) {
            throw bridgeError(method, e.getMessage(), ErrorSource.BRIDGE_EXCEPTION, e);
        }
        JSONObject response;
        try {
            response = new JSONObject(answer);
        } catch (JSONException e) {
            throw bridgeError(method, "invalid response", ErrorSource.BRIDGE_RESULT, e);
        }
        // A missing or false success flag counts as failure; optString gives an empty string when
        // there is no error text.
        if (!response.optBoolean("success")) {
            throw bridgeError(method, response.optString("error"), ErrorSource.BRIDGE_RESULT, null);
        }
        Object data = response.opt("data");
        if (data instanceof JSONObject) {
            return (JSONObject) data;
        }
        // Data may arrive as a JSON string; only text that starts with a brace after trimming is
        // parsed, so a plain string such as "ok" falls through to wrapping.
        if (data instanceof String && ((String) data).trim().startsWith("{")) {
            try {
                return new JSONObject((String) data);
            } catch (JSONException e) {
                throw bridgeError(method, "invalid data", ErrorSource.BRIDGE_RESULT, e);
            }
        }
        // Any other data, including none, is wrapped as {"value": data}, with JSONObject.NULL when
        // it is absent, so callers always receive an object.
        JSONObject wrapped = new JSONObject();
        try {
            wrapped.put("value", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            throw bridgeError(method, e.getMessage(), ErrorSource.BRIDGE_RESULT, e);
        }
        return wrapped;
    }

    public static JSONObject call(String method, Map payload) throws VpnException {
        return call(method, new JSONObject(payload));
    }

    public static JSONObject request(String method, JSONObject payload) throws VpnException {
        return call(method, payload);
    }

    /**
     * Converts a vless share link to an Xray config holding its outbounds.
     */
    public static JSONObject forServer(String link) throws VpnException {
        JSONObject payload = new JSONObject();
        try {
            payload.put("text", link);
        } catch (JSONException e) {
            throw bridgeError("convertShareLinksToXrayJson", e.getMessage(), ErrorSource.BRIDGE_EXCEPTION, e);
        }
        JSONObject config;
        try {
            config = call("convertShareLinksToXrayJson", payload);
        } catch (VpnException e) {
            // The raw native message, not the sanitized one, feeds the classifier; an absent
            // message is classified as empty text.
            String text = e.nativeMessage != null ? e.nativeMessage : "";
            throw create(WireCodec.classifyPingError(ProbeType.CONFIG, text, null, null), text, e, 6);
        }
        JSONArray outbounds = config.optJSONArray("outbounds");
        if (outbounds == null || outbounds.length() == 0) {
            // A conversion that succeeds but yields no outbounds is still rejected as an invalid
            // config.
            throw create(ErrorCode.XRAY_CONFIG_INVALID, null, null, 6);
        }
        return config;
    }

    /**
     * The preflight error for a failure code: VPN_PREFLIGHT_FAILED with that code as origin.
     */
    public static VpnException create(ErrorCode code, String detail, Throwable cause, int mask) {
        // The detail is sanitized before it is stored, and the failure code appears both as the
        // exception's origin and in the user-facing message.
        return new VpnException("VPN_PREFLIGHT_FAILED",
                "\u041f\u0440\u0435\u0434\u0432\u0430\u0440\u0438\u0442\u0435\u043b\u044c\u043d\u0430\u044f \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u0441\u0435\u0440\u0432\u0435\u0440\u0430 \u043d\u0435 \u043f\u0440\u043e\u0439\u0434\u0435\u043d\u0430 (" + code + ")",
                code, null, "CONFIG", detail != null ? Sanitizer.sanitize(detail) : null, null, cause, 0);
    }

    /**
     * Runs a core action as a traced step of the given stage, reporting its outcome, and rethrows
     * its failure.
     */
    public static Object record(String stage, Invokable action) {
        long start = System.nanoTime();
        // result starts as error and flips only after invoke returns, so the finally block reports
        // error for any thrown failure, which still propagates.
        String result = "error";
        try {
            Object value = action.invoke();
            result = "success";
            return value;
        } finally {
            java.util.LinkedHashMap params = new java.util.LinkedHashMap();
            params.put("operation", stage.equals("CLEANUP") ? "cleanup" : "start");
            // A CleanupTrace action names its own phase; otherwise the stage name is lowercased
            // with the ROOT locale, which keeps names such as CONFIG the same under any device
            // locale.
            params.put("phase", action instanceof CleanupTrace ? ((CleanupTrace) action).phase() : stage.toLowerCase(java.util.Locale.ROOT));
            params.put("result", result);
            // Elapsed nanoseconds are clamped at zero and then cut to whole milliseconds, so
            // 2,499,999 ns reports 2.
            params.put("duration_ms", Math.max(0L, System.nanoTime() - start) / 1000000L);
            Analytics.track("xray_lifecycle", params);
        }
    }

    private static VpnException bridgeError(String method, String error, ErrorSource source, Throwable cause) {
        VpnException exception = new VpnException("XRAY_ERROR",
                "\u041e\u0448\u0438\u0431\u043a\u0430 Xray (" + method + ")",
                null, null, null, Sanitizer.sanitize(error), source, cause, 0);
        // The unsanitized text stays in nativeMessage for later classification, while the
        // exception's own detail holds only the sanitized form.
        exception.nativeMessage = error;
        return exception;
    }
}
