/*
 * Fallback stage whose recovery function returns another future: doFallback applies an
 * AsyncFunction to the failure, and setResult hands the returned future to setFuture.
 */
package unnamed;

import java.io.IOException;

import org.json.JSONException;

public final class AsyncTransformFuture extends AbstractTransformFuture {
    @Override
    public final void setResult(Object output) {
        setFuture((ListenableFuture) output);
    }

    @Override
    public final Object doFallback(Object function, Throwable throwable) throws IOException, JSONException, ExecutionFailure, CancellationFailure {
        AsyncFunction asyncFunction = (AsyncFunction) function;
        ListenableFuture futureResult = asyncFunction.apply(throwable);
        // A null return is logged and then passed on as null rather than wrapped in a future.
        if (futureResult != null) {
            return futureResult;
        }
        Log2.e(Strings2.format("AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", asyncFunction));
        return null;
    }

    public AsyncTransformFuture(ListenableFuture future, Class cls, Object output) {
        super(future, cls, output);
    }
}
