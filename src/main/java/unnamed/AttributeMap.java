/*
 * Wraps a LinkedHashMap so iteration keeps insertion order; put and remove go through
 * checkNotFrozen, then refresh entryCount from the map's size. Once build() sets frozen, both
 * throw UnsupportedOperationException, and entrySet hands out an unmodifiable view, so removal
 * through an iterator fails too.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Insertion-ordered attribute map that MapFlattener.sanitizeParams fills. entryCount is the number
 * of stored entries; build() freezes the map, after which it only reads.
 */
public final class AttributeMap extends AbstractMap<Object, Object> {
    private final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>();
    private boolean frozen;
    public int entryCount;

    @Override
    public Object put(Object key, Object value) {
        checkNotFrozen();
        Object previous = this.entries.put(key, value);
        // Recounted from size rather than incremented, so replacing the value of an existing key
        // leaves the count unchanged.
        this.entryCount = this.entries.size();
        return previous;
    }

    @Override
    public Object get(Object key) {
        return this.entries.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return this.entries.containsKey(key);
    }

    @Override
    public Object remove(Object key) {
        checkNotFrozen();
        // Removing a key that is absent returns null and leaves the count as it was.
        Object previous = this.entries.remove(key);
        this.entryCount = this.entries.size();
        return previous;
    }

    @Override
    public int size() {
        return this.entries.size();
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return this.frozen ? Collections.unmodifiableMap(this.entries).entrySet() : this.entries.entrySet();
    }

    /**
     * Returns this, not a copy, and nothing resets frozen, so freezing is permanent.
     */
    public AttributeMap build() {
        this.frozen = true;
        return this;
    }

    private void checkNotFrozen() {
        if (this.frozen) {
            throw new UnsupportedOperationException();
        }
    }
}
