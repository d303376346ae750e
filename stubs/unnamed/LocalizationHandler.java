// Stand-in for the localization channel handler of the Flutter engine; answers notImplemented, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public class LocalizationHandler implements MethodCallHandler {
    public LocalizationHandler(int kind, Object owner) {
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        result.notImplemented();
    }
}
