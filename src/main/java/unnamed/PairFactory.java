package unnamed;

/** kotlin's `a to b`: builds a pair. */
public final class PairFactory {
    private PairFactory() {
    }

    public static ActiveNotification of(Object first, Object second) {
        return new ActiveNotification(first, second);
    }
}
