package unnamed;

/**
 * Raises a coded VPN error. report never returns (a Kotlin Nothing function): callers keep a dead
 * return after it.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static RuntimeException report(String code, String message) {
        throw Log3.warn(code, message);
    }
}
