// Stand-in for the webview plugin's pigeon View API (PigeonApiView) holding its registrar.
package unnamed;

public class PigeonApiView {
    public PigeonRegistrar registrar;
}
