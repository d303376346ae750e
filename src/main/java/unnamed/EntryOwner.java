package unnamed;

/** protobuf's SmallSortedMap as its entries (SortedMapEntry) see it: writes fail once the map is made immutable. */
public abstract class EntryOwner {
    public boolean immutable;

    public final void ensureMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }
}
