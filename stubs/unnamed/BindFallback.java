// Stand-in for the Firebase fallback from a refused service start (402) to binding, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class BindFallback {
    public final Context context;
    public final Intent intent;
    public final boolean flag;

    public BindFallback(Context context, Intent intent, boolean flag) {
        this.context = context;
        this.intent = intent;
        this.flag = flag;
    }

    public ResultTask then(ResultTask task) {
        if (task.result instanceof Integer && (Integer) task.result == 402) {
            return CompositeHandler.startService(this.context, this.intent, this.flag);
        }
        return task;
    }
}
