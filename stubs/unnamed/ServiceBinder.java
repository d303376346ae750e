// Stand-in for the Firebase bound connection to the messaging service; the stand-in delivers nothing and answers at once, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class ServiceBinder {
    public ServiceBinder(Context context) {
    }

    public ResultTask send(Intent intent) {
        return TaskResults.forResult(null);
    }
}
