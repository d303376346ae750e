// Stand-in for the webview plugin's pigeon registrar: instance manager, messenger and message codec.
package unnamed;

public class PigeonRegistrar {
    public final Object instanceManager;
    public final Object messenger;
    private final vy0 codec;

    public PigeonRegistrar(Object messenger, InstanceManager instanceManager, vy0 codec) {
        this.messenger = messenger;
        this.instanceManager = instanceManager;
        this.codec = codec;
    }

    public vy0 codec() {
        return codec;
    }
}
