/*
 * Base of an immutable, random-access list whose factory methods copy their arguments into an
 * array, reject null elements and build a RegularImmutableList, handing back the shared empty
 * instance for size zero. Every mutator throws UnsupportedOperationException. equals, hashCode,
 * indexOf, lastIndexOf and copyInto are written only in terms of size() and get(i), while subList
 * and listIterator return view objects over this list.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * Shared iterator handed out for every empty list, so iterating an empty list allocates
     * nothing.
     */
    public static final ImmutableListIterator EMPTY = new ImmutableListIterator(RegularImmutableList.EMPTY, 0);

    public static RegularImmutableList ofSingle(Object a) {
        Object[] contents = {a};
        Preconditions.checkElementsNotNull(1, contents);
        return createUnchecked(1, contents);
    }

    public static RegularImmutableList ofPair(Object a, Object b) {
        Object[] contents = {a, b};
        Preconditions.checkElementsNotNull(2, contents);
        return createUnchecked(2, contents);
    }

    public static RegularImmutableList ofLongs(Long a, Long b, Long c, Long d, Long e) {
        Object[] contents = {a, b, c, d, e};
        Preconditions.checkElementsNotNull(5, contents);
        return createUnchecked(5, contents);
    }

    /**
     * Twelve fixed arguments plus varargs; with two extra elements the array holds 14, the first
     * twelve filled by hand and rest copied in from index 12.
     */
    public static RegularImmutableList ofMany(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j, Object k, Object l, Object... rest) {
        int totalSize = rest.length + 12;
        Object[] contents = new Object[totalSize];
        contents[0] = a;
        contents[1] = b;
        contents[2] = c;
        contents[3] = d;
        contents[4] = e;
        contents[5] = f;
        contents[6] = g;
        contents[7] = h;
        contents[8] = i;
        contents[9] = j;
        contents[10] = k;
        contents[11] = l;
        System.arraycopy(rest, 0, contents, 12, rest.length);
        Preconditions.checkElementsNotNull(totalSize, contents);
        return createUnchecked(totalSize, contents);
    }

    /**
     * An immutable source is reused as it is unless it is a partial view, which is copied into a
     * new array; any other collection is snapshotted with toArray and checked for nulls.
     */
    public static ImmutableList copyOfCollection(Collection collection) {
        if (collection instanceof ImmutableCollection) {
            ImmutableList list = ((ImmutableCollection) collection).asImmutableList();
            if (!list.isPartialView()) {
                return list;
            }
            Object[] arr = list.toArray(EMPTY_ARRAY);
            return createUnchecked(arr.length, arr);
        }
        Object[] contents = collection.toArray();
        int length = contents.length;
        Preconditions.checkElementsNotNull(length, contents);
        return createUnchecked(length, contents);
    }

    public static RegularImmutableList copyOfArray(Object[] objects) {
        if (objects.length == 0) {
            return RegularImmutableList.EMPTY;
        }
        // The array is cloned before checking, so later writes to the caller's array do not change
        // the list.
        Object[] cloned = objects.clone();
        int length = cloned.length;
        Preconditions.checkElementsNotNull(length, cloned);
        return createUnchecked(length, cloned);
    }

    /**
     * Performs no null check and keeps the array without copying, so callers must pass an array no
     * one else writes and elements already checked.
     */
    public static RegularImmutableList createUnchecked(int size, Object[] contents) {
        if (size == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new RegularImmutableList(size, contents);
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size == list.size()) {
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        if (!Objects.equals(get(i), list.get(i))) {
                            return false;
                        }
                    }
                    return true;
                }
                ListIterator it1 = listIterator(0);
                Iterator it2 = list.iterator();
                while (it1.hasNext()) {
                    Object next = it1.next();
                    if (!it2.hasNext() || !Objects.equals(next, it2.next())) {
                        return false;
                    }
                }
                return !it2.hasNext();
            }
        }
        return false;
    }

    @Override
    public final ImmutableList asImmutableList() {
        return this;
    }

    @Override
    public final int hashCode() {
        // Same formula as List.hashCode, so equal lists hash alike: for element hashes 2 and 3 the
        // result is (1*31+2)*31+3 = 1026. Factory-built lists hold no nulls, so get(i).hashCode()
        // does not meet null.
        int size = size();
        int hashCode2 = 1;
        for (int i = 0; i < size; i++) {
            hashCode2 = (hashCode2 * 31) + get(i).hashCode();
        }
        return hashCode2;
    }

    @Override
    public final int indexOf(Object obj) {
        // Factory-built lists hold no null element, so a null query returns -1 without scanning;
        // lastIndexOf does the same.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int i = size() - 1; i >= 0; i--) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public int copyInto(Object[] dest, int offset) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dest[offset + i] = get(i);
        }
        return offset + size;
    }

    @Override
    public final AbstractSingletonIterator iteratorFromStart() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        // A full-range request returns this list itself and an empty range the shared empty list;
        // otherwise a view of length toIndex - fromIndex starting at fromIndex, so subList(1, 4)
        // gives a 3-element view.
        CommonUtils.checkRangeBounds(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new ImmutableSubList(this, fromIndex, length);
    }

    @Override
    public final ImmutableListIterator listIterator(int index) {
        // index may equal size(), which places the cursor after the last element.
        CommonUtils.checkPositionIndex(index, size());
        if (isEmpty()) {
            return EMPTY;
        }
        return new ImmutableListIterator(this, index);
    }
}
