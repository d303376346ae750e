package unnamed;

/** Guava's CollectPreconditions under its shrunk name. */
public final class ng {
    private ng() {
    }

    public static int w(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
