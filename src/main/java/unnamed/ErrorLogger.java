/*
 * Static helpers that throw IllegalArgumentException, with or without a message; neither ever
 * returns normally.
 */
package unnamed;

/** Argument-check failures: throw IllegalArgumentException. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failNoMessage() {
        throw new IllegalArgumentException();
    }
}
