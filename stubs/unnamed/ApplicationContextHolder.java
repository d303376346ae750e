// Stands in for Play Core's component context module: the application context the update manager is built on.
package unnamed;

import android.content.Context;

public class ApplicationContextHolder {
    public final Context context;

    public ApplicationContextHolder(Context context) {
        this.context = context;
    }
}
