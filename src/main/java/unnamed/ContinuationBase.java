package unnamed;

/** kotlin's BaseContinuationImpl: a compiled suspend lambda, invoked directly as a Function2. */
public interface ContinuationBase {
}
