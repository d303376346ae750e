// Stand-in for a Play services holder of a TaskCompletionSource finished with null.
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskCompleter {
    public final TaskCompletionSource taskSource = new TaskCompletionSource();
}
