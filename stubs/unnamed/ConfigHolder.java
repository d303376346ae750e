// Stand-in for an SDK holder the webview plugin and the ads SDK keep: the pigeon registrar (config); the network-available flag is not kept.
package unnamed;

public class ConfigHolder {
    public PigeonRegistrar config;
    public void updateEnabled(boolean enabled) {
    }
}
