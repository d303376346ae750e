package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class VpnException extends RuntimeException {
   public final String code;
   public final String message;
   public final ErrorCode origin;
   public final BatchResult detail;
   public String step;
   // The kind of failure (TIMEOUT ...) when the thrower knows it.
   public ErrorKind kind;
   // Where the failure came from (a bridge exception ...).
   public ErrorSource source;
   // The earlier error this one happened after (the attempt error behind a cleanup error).
   public VpnException secondary;
   // Native code carried over from the earlier error or the cleanup error.
   public String nativeCode;
   // Raw text of a native (core) error; kept for classification, never reported.
   public String nativeMessage;
   // Phase trace of the connect or stop the error belongs to.
   public PhaseTrace trace;

   /**
    * Bits of mask mark the arguments left at their defaults: 0x04 origin, 0x08 detail, 0x10 step,
    * 0x20 kind, 0x40 source, 0x80 cause.
    */
   public VpnException(String code, String message, ErrorCode origin, BatchResult detail, String step,
         ErrorKind kind, ErrorSource source, Throwable cause, int mask) {
      this(code, message, origin, detail, step);
      this.kind = kind;
      this.source = source;
      if (cause != null) {
         initCause(cause);
         if (cause instanceof VpnException) {
            this.secondary = (VpnException) cause;
         }
      }
   }

   public VpnException(String code, String message, int defaultsMask) {
      this(code, message, null, null, (defaultsMask & 0x10) != 0 ? null : "TCP");
   }

   public VpnException(String code, String message, ErrorCode origin, BatchResult detail, String step) {
      super(message);
      this.code = code;
      this.message = message;
      this.origin = origin;
      this.detail = detail;
      this.step = step;
   }

   public final FreezableMap toDiagnosticMap() {
      String step = this.step;
      String code = this.code;
      // Without an explicit step, derive it from the native error code
      if (step == null) {
         switch (code) {
            case "VPN_REVOKED":
            case "PERMISSION_DENIED":
            case "PERMISSION_REQUIRED":
               step = "permission";
               break;
            case "VPN_TCP_ERROR":
            case "ROUTING_ERROR":
            case "VPN_HTTPS_TIMEOUT":
            case "VPN_HTTPS_TLS_ERROR":
            case "CONNECTIVITY_ERROR":
            case "VPN_DNS_ERROR":
            case "CONNECTIVITY_HTTP_ERROR":
               step = "HTTPS";
               break;
            case "VPN_PREFLIGHT_FAILED":
               step = "HEALTH_CHECK";
               break;
            case "DNS_ERROR":
            case "XRAY_ERROR":
            case "XRAY_START_FAILED":
            case "XRAY_CONFIG_SCHEMA":
            case "REALITY_ERROR":
            case "TLS_ERROR":
            case "XRAY_LOAD_FAILED":
            case "BOOTSTRAP_DNS_MISSING":
               step = "XRAY";
               break;
            case "TUN_ERROR":
               step = "";
               break;
            case "XRAY_STOP_FAILED":
            case "VPN_TEARDOWN_TIMEOUT":
               step = "CLEANUP";
               break;
            default:
               step = "nativeStart";
               break;
         }
      }

      ErrorCode origin = this.origin;
      String reason;
      if (origin != null && origin != ErrorCode.UNKNOWN) {
         reason = origin.name();
      } else {
         BatchResult detail = this.detail;
         BatchErrorCode detailReason = detail != null ? detail.reason : null;
         if (detailReason != null && detailReason != BatchErrorCode.NONE) {
            reason = detailReason.name();
         } else {
            reason = "UNKNOWN";
         }
      }

      // Only values on the allow lists are reported
      FreezableMap map = new FreezableMap();
      if (CollectionUtil.containsElement(DiagnosticAllowlist.steps, step)) {
         map.put("step", step);
      }
      if (CollectionUtil.containsElement(DiagnosticAllowlist.nativeCodes, code)) {
         map.put("native_code", code);
      }
      if (CollectionUtil.containsElement(DiagnosticAllowlist.reasons, reason)) {
         map.put("reason", reason);
      }
      return map.build();
   }

   public final FreezableMap details() {
      return toDiagnosticMap();
   }

   /**
    * Attributes of the failure: the step it happened in (as set, not derived) and its kind,
    * when known.
    */
   public final LinkedHashMap attributes() {
      LinkedHashMap map = new LinkedHashMap();
      if (this.step != null) {
         map.put("step", this.step);
      }
      if (this.kind != null) {
         map.put("kind", this.kind.name());
      }
      return map;
   }

   /**
    * Error parameters for the state map and analytics: code plus the allow-listed details.
    */
   public final LinkedHashMap toParams() {
      LinkedHashMap map = new LinkedHashMap();
      map.put("code", this.code);
      map.putAll(toDiagnosticMap());
      if (this.nativeCode != null && DiagnosticAllowlist.nativeCodes.contains(this.nativeCode)) {
         map.put("native_code", this.nativeCode);
      }
      return map;
   }

   /**
    * Parameters of an earlier error carried along (secondary_*), for the state extras.
    */
   public final Map extraParams() {
      LinkedHashMap map = new LinkedHashMap();
      map.put("secondary_code", this.code);
      for (Object entry : toDiagnosticMap().entrySet()) {
         Map.Entry e = (Map.Entry) entry;
         map.put("secondary_" + e.getKey(), e.getValue());
      }
      return map;
   }

   public final BatchResult batchResult() {
      return this.detail;
   }

   public final BatchResult getDetail() {
      return this.detail;
   }

   public final String getMessage() {
      return this.message;
   }
}
