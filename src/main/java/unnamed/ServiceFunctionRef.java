package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import win.trassa.trassa_vpn.vpn.TrassaVpnService;

/** The bound function reference service::cleanup: invoke() runs cleanup() and returns its error, or null. */
public final class ServiceFunctionRef extends FunctionReferenceImpl implements Invokable {
    public ServiceFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        return ((TrassaVpnService) this.receiver).cleanup();
    }
}
