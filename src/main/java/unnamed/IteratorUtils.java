package unnamed;

/** Precondition failures for index and state checks. */
public final class IteratorUtils {
    private IteratorUtils() {
    }

    public static void failState() {
        throw new IllegalStateException();
    }

    public static void failIndex(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
