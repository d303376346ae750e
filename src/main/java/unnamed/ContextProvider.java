package unnamed;

import android.content.Context;

import java.util.Set;
import kotlin.collections.SetsKt;

/** kotlin setOf(items...) under the name its callers use. */
public final class ContextProvider {
    private ContextProvider() {
    }

    /** The application context for resource lookups, or the context itself without one. */
    public static Context wrap(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    public static Set setOf(Object[] items) {
        return SetsKt.setOf(items);
    }
}
