// Stand-in for two library pieces under one name: a Flutter message channel (codec, name) and the Firebase service starter (getInstance, hasWakeLockPermission), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class SharedChannel {
    private static final SharedChannel INSTANCE = new SharedChannel(null, null);

    public final Object name;
    public final Object codec;

    public SharedChannel(Object name, Object codec) {
        this.name = name;
        this.codec = codec;
    }

    public static SharedChannel getInstance() {
        return INSTANCE;
    }

    public boolean hasWakeLockPermission(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
    }
}
