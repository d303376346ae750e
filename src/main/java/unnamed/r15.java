package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

/** Guava's ImmutableList under its shrunk name: o = of(value), u = the first n array items. */
public final class r15 {
    public static final p15 d = new p15(ImmutableList.of().listIterator());

    private r15() {
    }

    public static List<Object> o(Object value) {
        return ImmutableList.of(value);
    }

    public static ArrayImmutableList u(int size, Object[] items) {
        return new ArrayImmutableList(ImmutableList.copyOf(Arrays.asList(items).subList(0, size)));
    }
}
