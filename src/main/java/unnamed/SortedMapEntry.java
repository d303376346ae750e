/*
 * Map entry holding a comparable key and a mutable value, ordered by key and equal to any
 * Map.Entry with an equal key and value. Writes go through setValue, which consults the owning
 * EntryOwner first.
 */
package unnamed;

import java.util.Map;

public final class SortedMapEntry
implements Map.Entry,
Comparable {
    public final EntryOwner owner;
    public final Comparable key;
    public Object value;

    public SortedMapEntry(EntryOwner entryOwner, Comparable comparable, Object object) {
        this.owner = entryOwner;
        this.key = comparable;
        this.value = object;
    }

    @Override
    public final int compareTo(Object object) {
        // Orders by key alone, so two entries with equal keys compare as 0 even when their values
        // differ; an argument that is not a SortedMapEntry causes a ClassCastException.
        SortedMapEntry other = (SortedMapEntry)object;
        return this.key.compareTo(other.key);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)object;
            Object otherKey = entry.getKey();
            // Null keys and values are equal only to null, following the Map.Entry contract.
            if (this.key == null ? otherKey == null : this.key.equals(otherKey)) {
                Object otherValue = entry.getValue();
                if (this.value == null ? otherValue == null : this.value.equals(otherValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        int n10 = this.key == null ? 0 : this.key.hashCode();
        Object object = this.value;
        // Key hash XOR value hash, as Map.Entry specifies, so a key hashing to 5 with a value
        // hashing to 3 gives 6.
        return n10 ^ (object != null ? object.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object object) {
        // ensureMutable runs before the old value is replaced, so it can stop the write while the
        // entry is still unchanged.
        this.owner.ensureMutable();
        Object object2 = this.value;
        this.value = object;
        return object2;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
