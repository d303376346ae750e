package unnamed;

import java.util.ListIterator;

/** Guava's empty list iterator under its shrunk name. */
public final class p15 {
    public p15(ListIterator<Object> iterator) {
    }
}
