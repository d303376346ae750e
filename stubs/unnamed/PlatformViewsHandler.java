// Stand-in for the platform-views channel handler of the Flutter engine; answers notImplemented as LocalizationHandler does, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class PlatformViewsHandler extends LocalizationHandler {
    public PlatformViewsHandler(int kind, Object owner) {
        super(kind, owner);
    }
}
