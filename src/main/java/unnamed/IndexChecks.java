package unnamed;

/** Guava's position-range check (CommonUtils.checkRangeBounds) under the name NullOutputStream uses. */
public final class IndexChecks {
    private IndexChecks() {
    }

    /** Throws IndexOutOfBoundsException unless 0 <= start <= end <= size. */
    public static void checkPositionRange(int start, int end, int size) {
        CommonUtils.checkRangeBounds(start, end, size);
    }
}
