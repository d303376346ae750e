// Stand-in for a bundled library's null-check helper (Kotlin Nothing functions): both throw NullPointerException(message).
package unnamed;

public final class Log2 {
    private Log2() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void error(String message) {
        throw new NullPointerException(message);
    }

    public static void e(String message) {
        throw new NullPointerException(message);
    }
}
