package unnamed;

import java.util.Map;
import kotlin.collections.builders.MapBuilder;

/** kotlin MapBuilder (buildMap) under its obfuscated name: put entries, then b() builds the read-only map. */
public final class nw0 {
    private final MapBuilder builder = new MapBuilder();

    public final Object put(Object key, Object value) {
        return this.builder.put(key, value);
    }

    public final Map b() {
        return this.builder.build();
    }
}
