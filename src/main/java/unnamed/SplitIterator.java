package unnamed;

import java.util.Iterator;

/** The parts of one split input, in order (Guava's Splitter.SplittingIterator). */
public final class SplitIterator implements Iterator {
    public final Iterator parts;

    public SplitIterator(Iterator parts) {
        this.parts = parts;
    }

    @Override
    public boolean hasNext() {
        return this.parts.hasNext();
    }

    @Override
    public Object next() {
        return this.parts.next();
    }
}
