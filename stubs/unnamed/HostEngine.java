// Stands in for the Flutter embedding: the engine (FlutterEngine), reduced to the messenger the channels use.
package unnamed;

public final class HostEngine {
    public final HostMessenger messenger;

    public HostEngine(HostMessenger messenger) {
        this.messenger = messenger;
    }
}
