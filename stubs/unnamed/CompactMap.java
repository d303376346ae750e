// Stand-in for a small map of the Flutter embedding (HashMap of cursor names to icon ids).
package unnamed;

import java.util.HashMap;

public final class CompactMap extends HashMap<String, Integer> {
    public CompactMap(int initialCapacity) {
        super(Math.max(initialCapacity, 16));
    }
}
