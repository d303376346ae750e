// Stand-in for the Flutter vsync waiter that VsyncCallback reports frames to: the engine handle, the refresh period and the last frame callback.
package unnamed;

public class VsyncDispatcher {
    public Object flutterJni;
    public long refreshPeriodNanos;
    public VsyncCallback frameCallback;
}
