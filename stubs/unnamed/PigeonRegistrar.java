// Stand-in for the webview plugin's pigeon registrar: instance manager, messenger and message codec.
package unnamed;

public class PigeonRegistrar {
    public Object instanceManager;
    public Object messenger;
    private vy0 codec;

    public vy0 codec() {
        return codec;
    }
}
