// Stand-in for FirebaseApp: there is no Firebase here, so getInstance throws IllegalStateException as an uninitialized FirebaseApp does.
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

public final class AppInstance {
    public Context context;
    public AppOptions options;
    public Components container;

    public static AppInstance getInstance() {
        throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
    }

    public void checkNotDeleted() {
    }

    /**
     * Stand-in for Firebase's component container: components by interface.
     */
    public static final class Components {
        public final LinkedHashMap components = new LinkedHashMap();

        public Object get(Class type) {
            return this.components.get(type);
        }
    }
}
