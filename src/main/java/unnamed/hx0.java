package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

/**
 * kotlin's reversed read-only list view (asReversed()) under its obfuscated name; kind 1 is the
 * view its callers build. Its iterator is an lf1 walking the list backwards.
 */
public final class hx0 extends AbstractList {
    private final List list;

    public hx0(int kind, List list) {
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
        return new lf1(this.list.listIterator(this.list.size()));
    }
}
