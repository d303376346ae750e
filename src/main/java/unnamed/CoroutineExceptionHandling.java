package unnamed;

import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;

/** kotlinx.coroutines' last resort for an uncaught coroutine exception (platform handlers, then the thread's). */
public final class CoroutineExceptionHandling {
    private CoroutineExceptionHandling() {
    }

    public static void handleUncaught(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
    }
}
