package unnamed;

/** kotlinx.coroutines CoroutineExceptionHandler under the name its callers use. */
public interface CoroutineExceptionHandler extends kotlinx.coroutines.CoroutineExceptionHandler {
}
