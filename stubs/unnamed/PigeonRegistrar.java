// Stand-in for the webview plugin's pigeon registrar: instance manager, messenger and message codec.
package unnamed;

public class PigeonRegistrar {
    public Object instanceManager;
    public Object messenger;
    private PigeonCodec codec;

    public PigeonCodec codec() {
        return codec;
    }
}
