/*
 * Pairs an EntrySelection with a Layout. Index mapping, node index and size come from the
 * delegate, and the resulting positions are looked up in layout.entries.
 */
package unnamed;

public final class IndexedEntry
implements EntrySelection {
    public final EntrySelection delegate;
    public final Layout layout;

    public IndexedEntry(EntrySelection entrySelection, Layout layout) {
        this.delegate = entrySelection;
        this.layout = layout;
    }

    /**
     * Returns true for the same instance or for any IndexedEntry with an equal delegate; layout is
     * not compared here.
     */
    public final boolean sameDelegate(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof IndexedEntry)) {
            return false;
        }
        IndexedEntry other = (IndexedEntry) object;
        return this.delegate.equals(other.delegate);
    }

    @Override
    public final boolean equals(Object object) {
        // Equal only when both delegate and layout are equal, which is consistent with hashCode
        // combining the two.
        if (this.sameDelegate(object) && object instanceof IndexedEntry) {
            IndexedEntry other = (IndexedEntry) object;
            return this.layout.equals(other.layout);
        }
        return false;
    }

    @Override
    public final Node getEntryAt() {
        int n = this.delegate.getNodeIndex();
        // The delegate's node index must be a valid position in layout.entries, or
        // ArrayIndexOutOfBoundsException is thrown.
        return this.layout.entries[n];
    }

    @Override
    public final Node getEntryForIndex(int n) {
        // The outer index is mapped through the delegate first; for example, if outer 3 maps to
        // inner 5, the result is entries[5].
        int n2 = this.delegate.mapToInner(n);
        return this.layout.entries[n2];
    }

    @Override
    public final int getNodeIndex() {
        return this.delegate.getNodeIndex();
    }

    @Override
    public final Layout getLayout() {
        return this.layout;
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode() * 31 + this.layout.hashCode();
    }

    @Override
    public final int mapToInner(int n) {
        return this.delegate.mapToInner(n);
    }

    @Override
    public final int mapToOuter(int n) {
        return this.delegate.mapToOuter(n);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
