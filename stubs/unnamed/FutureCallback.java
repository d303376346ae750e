// Stand-in for a future callback (onResult / onFailure), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface FutureCallback {
    void onResult(Object result);

    void onFailure(Throwable error);
}
