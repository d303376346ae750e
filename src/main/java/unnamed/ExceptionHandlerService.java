package unnamed;

/** A kotlinx.coroutines exception handler registered as a service (ServiceLoader). */
public interface ExceptionHandlerService extends kotlinx.coroutines.CoroutineExceptionHandler {
}
