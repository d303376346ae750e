// Stand-in for the ads SDK feature flags (consent URL handling) with their defaults.
package unnamed;

public final class Flags {
    public static final FlagKey CONSENT_URL_DISABLED = new FlagKey("consent_url_disabled", Boolean.FALSE);
    public static final FlagKey CONSENT_MACRO = new FlagKey("consent_macro", "{CONSENT_ID}");
    public static final FlagKey CONSENT_MACRO_ENABLED = new FlagKey("consent_macro_enabled", Boolean.FALSE);
    public static final FlagKey CONSENT_PARAM_DISABLED = new FlagKey("consent_param_disabled", Boolean.FALSE);
    // SwitchingNetworkCallback type 4 and TraceRecorder (S2): network-state config holder, activity tracker
    // interval (ms) and the alternate load-error event type.
    public static final FlagKey CONFIG_FLAG = new FlagKey("network_config_holder_enabled", Boolean.FALSE);
    public static final FlagKey ACTIVITY_TRACKER_INTERVAL = new FlagKey("activity_tracker_interval_ms", Long.valueOf(1000L));
    public static final FlagKey ALTERNATE_ERROR_EVENT = new FlagKey("alternate_error_event", Boolean.FALSE);

    private Flags() {
    }
}
