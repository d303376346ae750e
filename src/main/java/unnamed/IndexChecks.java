package unnamed;

import com.google.common.base.Preconditions;

/** Guava's position-range check under the name NullOutputStream uses. */
public final class IndexChecks {
    private IndexChecks() {
    }

    /** Throws IndexOutOfBoundsException unless 0 <= start <= end <= size. */
    public static void checkPositionRange(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }
}
