// Stand-in for the webview plugin's pigeon View API under its shrunk name (a = its registrar).
package unnamed;

public class jr {
    public PigeonRegistrar a;
}
