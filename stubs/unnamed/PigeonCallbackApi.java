// Stand-in for a webview plugin pigeon callback API holding its registrar.
package unnamed;

public class PigeonCallbackApi {
    public PigeonRegistrar registrar;
}
