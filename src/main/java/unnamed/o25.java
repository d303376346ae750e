package unnamed;

import com.google.common.collect.ImmutableList;

/** Guava's RegularImmutableList under its shrunk name: f is the size. */
public final class o25 {
    public final ImmutableList<Object> list;
    public final int f;

    public o25(ImmutableList<Object> list) {
        this.list = list;
        this.f = list.size();
    }

    public Object get(int index) {
        return list.get(index);
    }
}
