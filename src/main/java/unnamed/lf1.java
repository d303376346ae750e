package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

/** Iterator of a reversed list view (hx0): walks c, an iterator of the underlying list, backwards. */
public final class lf1 implements Iterator {
    public final ListIterator c;

    public lf1(ListIterator c) {
        this.c = c;
    }

    @Override
    public boolean hasNext() {
        return this.c.hasPrevious();
    }

    @Override
    public Object next() {
        return this.c.previous();
    }

    @Override
    public void remove() {
        this.c.remove();
    }
}
