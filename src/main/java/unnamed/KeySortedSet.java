/*
 * Exposes the keys of a SortedMap as a SortedSet. Ordering, first and last come from the map's
 * comparator and keys. Each range view wraps the matching head, sub or tail map in a new
 * KeySortedSet with the same owner, so the views stay backed by the original map.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;
import java.util.SortedMap;
import java.util.SortedSet;

public class KeySortedSet extends ForwardingCollection implements SortedSet {
    public final Owner owner;

    public KeySortedSet(Owner owner, SortedMap map) {
        // A null owner fails here with a NullPointerException before the superclass sees it.
        super(Objects.requireNonNull(owner), map);
        this.owner = owner;
    }

    public SortedMap backingMap() {
        return (SortedMap) this.delegate;
    }

    @Override
    public final Comparator comparator() {
        return backingMap().comparator();
    }

    @Override
    public final Object first() {
        // On an empty map firstKey throws NoSuchElementException, which matches the
        // SortedSet.first contract; last behaves the same way.
        return backingMap().firstKey();
    }

    @Override
    public SortedSet headSet(Object obj) {
        return new KeySortedSet(this.owner, backingMap().headMap(obj));
    }

    @Override
    public final Object last() {
        return backingMap().lastKey();
    }

    @Override
    public SortedSet subSet(Object obj, Object obj2) {
        return new KeySortedSet(this.owner, backingMap().subMap(obj, obj2));
    }

    @Override
    public SortedSet tailSet(Object obj) {
        return new KeySortedSet(this.owner, backingMap().tailMap(obj));
    }
}
