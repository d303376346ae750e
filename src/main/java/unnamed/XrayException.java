package unnamed;

public final class XrayException extends Exception {
   public final String code;
   public final String message;
   public final ErrorCode origin;
   public final ErrorDetail detail;
   public String step;

   public XrayException(String code, String message, int defaultsMask) {
      this(code, message, null, null, (defaultsMask & 0x10) != 0 ? null : "TCP");
   }

   public XrayException(String code, String message, ErrorCode origin, ErrorDetail detail, String step) {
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
         ErrorDetail detail = this.detail;
         FailureReason detailReason = detail != null ? detail.reason : null;
         if (detailReason != null && detailReason != FailureReason.NONE) {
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

   public final ErrorDetail getDetail() {
      return this.detail;
   }

   public final String getMessage() {
      return this.message;
   }
}
