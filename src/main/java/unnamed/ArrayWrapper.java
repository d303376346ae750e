package unnamed;

import java.util.AbstractList;
import java.util.List;

/** kotlin's array-backed list view (ArraysKt.asList) under the name its callers use. */
public final class ArrayWrapper extends AbstractList<Object> {
    private final List<Object> list;

    public ArrayWrapper(Object[] values) {
        this.list = kotlin.collections.ArraysKt.asList(values);
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
