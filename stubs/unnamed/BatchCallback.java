// Stand-in for the callback told about a step batch (FutureCallback-like: onResult / onFailure), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface BatchCallback {
    void onResult(Object result);

    void onFailure(Throwable error);
}
