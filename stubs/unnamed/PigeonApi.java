// Stand-in for a webview plugin pigeon API (WebStorage registration) holding its registrar.
package unnamed;

public class PigeonApi {
    public final PigeonRegistrar registrar;

    public PigeonApi(PigeonRegistrar registrar) {
        this.registrar = registrar;
    }
}
