/*
 * Presents one key of a CompactHashMap as a live Map.Entry. The key is captured when the entry is
 * built, while the value is read and written through the map on every call. When the map has a
 * delegate map, each access goes to that map by key. Otherwise the cached slot index is checked
 * first, so the entry still finds its key after slots shift.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * Entry view of one slot of a {@link CompactHashMap}; the slot index is looked up again whenever
 * the map no longer holds the entry's key at that index.
 */
public final class CompactHashMapEntry implements Map.Entry<Object, Object> {
  public final CompactHashMap map;
  public final Object key;
  public int index;

  public CompactHashMapEntry(CompactHashMap map, int index) {
    super();

    Objects.requireNonNull(map);
    this.map = map;
    this.key = map.keys()[index];
    this.index = index;
  }

  public final void refreshIndex() {
    int i = this.index;
    Object k = this.key;
    // The cached index is used only if it is in range and the slot still holds an equal key.
    // Otherwise indexOf looks the key up again and may store -1 when the key is gone.
    if (i == -1 || i >= map.size() || !Objects.equals(k, map.keys()[i])) {
      this.index = map.indexOf(k);
    }
  }

  public final boolean equals(Object o) {
    if (o instanceof Map.Entry) {
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
      return Objects.equals(getKey(), entry.getKey()) && Objects.equals(getValue(), entry.getValue());
    }
    return false;
  }

  @Override
  public final Object getKey() {
    return key;
  }

  @Override
  public final Object getValue() {
    CompactHashMap m = map;
    Map<Object, Object> delegate = m.delegate();
    if (delegate != null) {
      return delegate.get(key);
    } else {
      refreshIndex();
      int i = this.index;
      // -1 means the key is no longer in the map, so the value reads as null.
      if (i == -1) {
        return null;
      } else {
        return m.values()[i];
      }
    }
  }

  @Override
  public final int hashCode() {
    Object k = getKey();
    Object v = getValue();
    // XOR of the key and value hashes, with null counting as 0, is the Map.Entry formula, so equal
    // entries from different map types hash alike.
    return (k == null ? 0 : k.hashCode()) ^ (v != null ? v.hashCode() : 0);
  }

  @Override
  public final Object setValue(Object value) {
    CompactHashMap m = map;
    Map<Object, Object> delegate = m.delegate();
    Object k = key;
    if (delegate != null) {
      return delegate.put(k, value);
    } else {
      refreshIndex();
      int i = this.index;
      // A key that has left the map is put back with the new value, and null is returned as the
      // old value.
      if (i == -1) {
        m.put(k, value);
        return null;
      } else {
        Object oldValue = m.values()[i];
        m.values()[index] = value;
        return oldValue;
      }
    }
  }

  public final String toString() {
    String k = String.valueOf(getKey());
    String v = String.valueOf(getValue());
    return StringJoins.build(new StringBuilder(k.length() + 1 + v.length()), k, "=", v);
  }
}
