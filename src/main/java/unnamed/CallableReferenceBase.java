package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** kotlin FunctionReferenceImpl (a reference to a function, e.g. System::nanoTime). */
public abstract class CallableReferenceBase extends FunctionReferenceImpl {
    protected CallableReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
