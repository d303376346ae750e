// Stand-in for the webview plugin's pigeon View API under its shrunk name (a = its registrar).
package unnamed;

public class jr {
    public final PigeonRegistrar a;

    public jr(PigeonRegistrar registrar) {
        this.a = registrar;
    }
}
