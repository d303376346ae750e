// Stand-in for the platform-views channel handler of the Flutter engine; answers notImplemented, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class PlatformViewsHandler implements MethodCallHandler {
    public final int kind;
    public final Object owner;

    public PlatformViewsHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        result.notImplemented();
    }
}
