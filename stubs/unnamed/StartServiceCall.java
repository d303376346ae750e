// Stand-in for the Firebase start of the messaging service for an intent: the result code of startService, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Callable;

public final class StartServiceCall implements Callable<Integer> {
    public final Context context;
    public final Intent intent;

    public StartServiceCall(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public Integer call() {
        try {
            ComponentName started = this.context.startService(this.intent);
            return started != null ? -1 : 404;
        } catch (SecurityException e) {
            return 401;
        } catch (IllegalStateException e) {
            return 402;
        }
    }
}
