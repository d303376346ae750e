// Stand-in for the Play services tasks completion listener (OnCompleteListener) queued by TraceRecorder.addTask.
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TaskCompletionListener {
    void onComplete(Task task);
}
