// Stand-in for Play services' OnCompleteListener.
package unnamed;

import com.google.android.gms.tasks.Task;

public interface CompleteListener {
    void onComplete(Task task);
}
