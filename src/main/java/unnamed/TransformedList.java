package unnamed;

import com.google.common.collect.Lists;

import java.util.AbstractList;
import java.util.List;

/**
 * A read-only view of list with mapper applied to each element (guava's Lists.transform does the
 * work).
 */
public class TransformedList extends AbstractList {
    private final List view;

    public TransformedList(List list, Mapper mapper) {
        this.view = Lists.transform(list, mapper::apply);
    }

    @Override
    public Object get(int index) {
        return this.view.get(index);
    }

    @Override
    public int size() {
        return this.view.size();
    }
}
