package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

/** Iterator of a reversed list view (ReversedListReadOnly): walks delegateIterator, an iterator of the underlying list, backwards. */
public final class ReversedListIterator implements Iterator {
    public final ListIterator delegateIterator;

    public ReversedListIterator(ListIterator delegateIterator) {
        this.delegateIterator = delegateIterator;
    }

    @Override
    public boolean hasNext() {
        return this.delegateIterator.hasPrevious();
    }

    @Override
    public Object next() {
        return this.delegateIterator.previous();
    }

    @Override
    public void remove() {
        this.delegateIterator.remove();
    }
}
