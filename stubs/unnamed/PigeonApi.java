// Stand-in for a webview plugin pigeon API (WebStorage registration) holding its registrar.
package unnamed;

public class PigeonApi {
    public PigeonRegistrar registrar;
}
