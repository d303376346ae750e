package unnamed;

/**
 * Raises a coded access or VPN error. Every method here never returns (a Kotlin Nothing
 * function): it throws VpnException with the code and message, and callers keep a dead return
 * after the call.
 */
public final class Log3 {

    private Log3() {
    }

    public static RuntimeException warn(String code, String message) {
        throw sneakyThrow(new VpnException(code, message, null, null, null, null, null, null, 252));
    }

    public static RuntimeException raise(String code, String message) {
        throw warn(code, message);
    }

    public static RuntimeException fail(String code, String message) {
        throw warn(code, message);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
