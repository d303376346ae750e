/*
 * Multimap whose keys live in the supplied map, with value collections made as WrappedCollection
 * instances and a separate running size count.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.NavigableMap;
import java.util.SortedMap;

public final class ListMultimapImpl
extends AbstractMultimap
implements Serializable {
    public final transient Map map;
    public final transient ValueFactory valueFactory;
    public transient int size;

    public ListMultimapImpl(Map map, ValueFactory valueFactory) {
        super(0);
        // The backing map must start empty so that size, kept as a separate counter, matches its
        // contents.
        CommonUtils.failUnlessState(map.isEmpty());
        this.map = map;
        this.valueFactory = valueFactory;
    }

    @Override
    public final Map createAsMap() {
        Map map = this.map;
        // NavigableMap is tested first because it extends SortedMap, so the view keeps the richest
        // navigation the backing map offers.
        if (map instanceof NavigableMap) {
            return new WrappedNavigableMap(this, (NavigableMap) map);
        }
        if (map instanceof SortedMap) {
            return new WrappedSortedMap(this, (SortedMap) map);
        }
        return new WrappedMap(this, map);
    }

    @Override
    public final Collection createCollection() {
        return new WrappedCollection(0, this);
    }

    public final void clearAll() {
        Map map = this.map;
        for (Collection collection : (Collection<Collection>) map.values()) {
            // Each value collection is cleared before the map, so collections still referenced
            // elsewhere become empty as well.
            collection.clear();
        }
        map.clear();
        this.size = 0;
    }
}
