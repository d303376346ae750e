package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

/**
 * kotlin's reversed read-only list view (its ReversedListReadOnly, from asReversed()); kind 1 is the
 * view its callers build. Its iterator is a ReversedListIterator walking the list backwards.
 */
public final class ReversedListReadOnly extends AbstractList {
    private final List list;

    public ReversedListReadOnly(int kind, List list) {
        this.list = list;
    }

    @Override
    public int size() {
        return this.list.size();
    }

    @Override
    public Object get(int index) {
        return this.list.get(this.list.size() - 1 - index);
    }

    @Override
    public Iterator iterator() {
        return new ReversedListIterator(this.list.listIterator(this.list.size()));
    }
}
