package unnamed;

/** Guava's ImmutableCollection.Builder capacity rule (expandedCapacity is package-private there). */
public final class CollectionBuilderCapacity {
    private CollectionBuilderCapacity() {
    }

    /** The capacity for minCapacity items: oldCapacity when it is enough, else grown by half. */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
