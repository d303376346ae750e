package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** kotlin FunctionReferenceImpl bound to a receiver (kept in the inherited field receiver). */
public abstract class BaseTask extends FunctionReferenceImpl {
    protected BaseTask(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
