package unnamed;

import com.google.common.collect.ImmutableList;

/** Guava's RegularImmutableList (package-private there), an immutable list over an array: size is its size. */
public final class ArrayImmutableList {
    public final ImmutableList<Object> list;
    public final int size;

    public ArrayImmutableList(ImmutableList<Object> list) {
        this.list = list;
        this.size = list.size();
    }

    public Object get(int index) {
        return list.get(index);
    }
}
