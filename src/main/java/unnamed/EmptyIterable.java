/*
 * Shared empty sequence: take and drop ignore their count and hand back the same singleton, and
 * iteration yields no elements.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements ItemSequence, TrimmableSequence {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public final ItemSequence take(int count) {
        return INSTANCE;
    }

    @Override
    public final ItemSequence drop(int count) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return NoElementsIterator.INSTANCE;
    }
}
