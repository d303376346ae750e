// Stand-in for a future callback (onResult / onFailure), as CompositeHandler.kt implements it and as the callback it tells about a step batch.
package unnamed;

public interface FutureCallback {
    void onResult(Object result);

    void onFailure(Throwable error);
}
