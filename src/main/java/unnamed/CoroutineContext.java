package unnamed;

/** kotlin CoroutineContext under the name its callers use. */
public interface CoroutineContext extends kotlin.coroutines.CoroutineContext {
}
