package unnamed;

/** Guava's CollectPreconditions (package-private in Guava, so not reachable here). */
public final class CollectPreconditions {
    private CollectPreconditions() {
    }

    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
