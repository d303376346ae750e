// Stand-in for com.google.android.gms.tasks.Task (Play services tasks): only the members the code calls, under their shrunk names.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    /** isSuccessful() */
    public abstract boolean h();

    /** getResult() */
    public abstract TResult f();

    /** getException() */
    public abstract Exception e();
}
