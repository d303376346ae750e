package unnamed;

/**
 * The stages StepRunner runs, in order: config, TUN, Xray, the HTTPS check, and the cleanup.
 * category is the native code a plain failure of the stage is reported with, label the analytics
 * event of its success. The text of a failure is chosen by ordinal (0 CONFIG, 1 TUN, others Xray).
 */
public enum TeardownStep {
    CONFIG("XRAY_CONFIG_SCHEMA", "vpn_stage_config"),
    TUN("TUN_ERROR", "vpn_stage_tun"),
    XRAY("XRAY_START_FAILED", "vpn_stage_xray"),
    HTTPS("CONNECTIVITY_ERROR", "https_probe_completed"),
    CLEANUP("XRAY_STOP_FAILED", "vpn_stage_cleanup");

    public final String category;
    public final String label;

    TeardownStep(String category, String label) {
        this.category = category;
        this.label = label;
    }
}
