package unnamed;

import com.google.common.collect.Sets;
import java.util.Iterator;
import java.util.Set;

/** The iterator of an IntersectionSet: the elements of the first set that the second also holds, through Guava's Sets.intersection. */
public final class IntersectionIterator implements Iterator {
    private final Iterator elements;

    public IntersectionIterator(IntersectionSet owner, Set first, Set second) {
        this.elements = Sets.intersection(first, second).iterator();
    }

    @Override
    public boolean hasNext() {
        return this.elements.hasNext();
    }

    @Override
    public Object next() {
        return this.elements.next();
    }
}
