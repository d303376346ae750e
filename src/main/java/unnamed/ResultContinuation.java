/*
 * Suspend step that rethrows when handed a failed result and otherwise passes the result through
 * unchanged.
 */
package unnamed;

public final class ResultContinuation
extends SuspendContinuation {
    @Override
    public final Object invokeSuspend(Object object) {
        ResultChecker.throwOnFailure(object);
        return object;
    }

    public ResultContinuation(ContinuationOwner frameDecoder, ContinuationBody continuationBody) {
        super(frameDecoder, continuationBody);
    }
}
