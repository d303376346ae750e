package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

/** kotlin startCoroutineUninterceptedOrReturn for a suspend block with a receiver. */
public final class IntrinsicsBridge {
    private IntrinsicsBridge() {
    }

    /** Runs block(receiver) with completion as its continuation; returns its result or COROUTINE_SUSPENDED. */
    public static Object invokeWrapped(Object block, Object receiver, kotlin.coroutines.Continuation completion) {
        return ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, completion);
    }
}
