package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;
import kotlin.collections.builders.MapBuilder;

/**
 * kotlin's buildMap builder (MapBuilder): a map that takes entries until build() freezes it;
 * after that it is read-only.
 */
public final class FreezableMap extends AbstractMap {
    private final MapBuilder builder = new MapBuilder();

    @Override
    public Object put(Object key, Object value) {
        return this.builder.put(key, value);
    }

    @Override
    public Object get(Object key) {
        return this.builder.get(key);
    }

    @Override
    public Set<Map.Entry> entrySet() {
        return this.builder.entrySet();
    }

    /** Freezes the map and returns it. */
    public FreezableMap build() {
        this.builder.build();
        return this;
    }
}
