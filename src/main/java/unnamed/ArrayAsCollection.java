/*
 * Presents an array as a Collection without copying it, so iteration and size read the caller's
 * array, and later writes to that array show through.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/** Kotlin's ArrayAsCollection (package-private in the stdlib): a read-only collection over an array. */
public final class ArrayAsCollection extends AbstractCollection<Object> {
    public final Object[] values;

    public ArrayAsCollection(Object[] values) {
        this.values = values;
    }

    @Override
    public Iterator<Object> iterator() {
        return Arrays.asList(values).iterator();
    }

    @Override
    public int size() {
        return values.length;
    }

    /**
     * Returns a fresh Object[] copy, so writing into the result never changes values.
     */
    @Override
    public Object[] toArray() {
        return Arrays.copyOf(values, values.length, Object[].class);
    }
}
