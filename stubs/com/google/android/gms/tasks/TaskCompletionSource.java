// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (Play services tasks): completes once.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private boolean complete;

    public synchronized void setResult(TResult value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
    }
}
