package unnamed;

/** kotlin setOf(...) duplicate check failure: throws IllegalArgumentException(prefix + element). */
public final class CollectionChecks {
    private CollectionChecks() {
    }

    public static void failDuplicate(Object element, String prefix) {
        throw new IllegalArgumentException(prefix + element);
    }
}
