// Stand-in for com.google.android.gms.tasks.TaskCompletionSource (Play services tasks): completes its task once.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<TResult>() {
        @Override
        public boolean h() {
            synchronized (TaskCompletionSource.this) {
                return complete && exception == null;
            }
        }

        @Override
        public TResult f() {
            synchronized (TaskCompletionSource.this) {
                if (!complete) {
                    throw new IllegalStateException("Task is not yet complete");
                }
                if (exception != null) {
                    throw new IllegalStateException(exception);
                }
                return result;
            }
        }

        @Override
        public Exception e() {
            synchronized (TaskCompletionSource.this) {
                return exception;
            }
        }
    };
    private boolean complete;
    private TResult result;
    private Exception exception;

    public Task<TResult> getTask() {
        return task;
    }

    public synchronized void setResult(TResult value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
    }
}
