package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** kotlin CollectionsKt under an obfuscated name: v is listOf(items...). */
public final class zl {
    private zl() {
    }

    public static List v(Object... items) {
        return CollectionsKt.listOf(items);
    }

    /**
     * The display listeners registered in this process (DisplayManagerGlobal's list, read by
     * reflection as the Flutter embedding's display-listener proxy does); empty when it cannot be
     * read. Added by M for TypedHolder.watchDisplays.
     */
    public static java.util.ArrayList H(android.hardware.display.DisplayManager manager) {
        java.util.ArrayList result = new java.util.ArrayList();
        try {
            Object global = Class.forName("android.hardware.display.DisplayManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field field = global.getClass().getDeclaredField("mDisplayListeners");
            field.setAccessible(true);
            for (Object delegate : (List) field.get(global)) {
                java.lang.reflect.Field listener = delegate.getClass().getDeclaredField("mListener");
                listener.setAccessible(true);
                result.add(listener.get(delegate));
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Not readable on this platform: no listeners are reported.
        }
        return result;
    }
}
