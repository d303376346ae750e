package unnamed;

import kotlin.coroutines.CoroutineContext;

/** kotlinx.coroutines context keys: the exception handler's key. */
public final class CoroutineKeys {
    public static final CoroutineContext.Key EXCEPTION_HANDLER = kotlinx.coroutines.CoroutineExceptionHandler.Key;

    private CoroutineKeys() {
    }
}
