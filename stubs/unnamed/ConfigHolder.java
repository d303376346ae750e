// Stand-in for an SDK holder the webview plugin and the ads SDK keep: the pigeon registrar (config) and a network-available flag.
package unnamed;

public class ConfigHolder {
    public final PigeonRegistrar config;
    public volatile boolean enabled;

    public ConfigHolder(PigeonRegistrar config) {
        this.config = config;
    }

    public void updateEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
