package unnamed;

/**
 * Raises a coded VPN error. report never returns (a Kotlin Nothing function): callers keep a dead
 * return after it.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static RuntimeException report(String code, String message) {
        throw sneakyThrow(new VpnException(code, message, null, null, null, null, null, null, 252));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
