/*
 * Iterator over nothing, whose hasNext is always false and whose next always throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** kotlin's EmptyIterator: an iterator with no elements. */
public final class NoElementsIterator implements Iterator {
    /**
     * It holds no state, so one shared instance can serve every caller.
     */
    public static final NoElementsIterator INSTANCE = new NoElementsIterator();

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
