// Stand-in for a future callback (FutureCallback) under the names TypedHolder implements: onResult for success, onFailure.
package unnamed;

public interface OutcomeCallback {
    void onResult(Object result);

    void onFailure(Throwable t);
}
