package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * kotlin's EmptyList (the object emptyList() returns) under the name its callers use: an
 * immutable list with no elements; empty and EMPTY_LIST are its one instance.
 */
public final class DnsDefaults extends AbstractList implements RandomAccess, Serializable {
    public static final DnsDefaults empty = new DnsDefaults();
    public static final DnsDefaults EMPTY_LIST = empty;

    private DnsDefaults() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }
}
