// Stand-in for the media player's Metadata (its entries): copyWithAppendedEntries appends entries, copyWithAppendedEntriesFrom appends another's entries.
package unnamed;

import java.util.Arrays;

public class Metadata {
    public final MetadataEntry[] entries;

    public Metadata(MetadataEntry... entries) {
        this.entries = entries;
    }

    public Metadata copyWithAppendedEntries(MetadataEntry... entries) {
        if (entries.length == 0) {
            return this;
        }
        MetadataEntry[] merged = Arrays.copyOf(this.entries, this.entries.length + entries.length);
        System.arraycopy(entries, 0, merged, this.entries.length, entries.length);
        return new Metadata(merged);
    }

    public Metadata copyWithAppendedEntriesFrom(Metadata other) {
        return other == null ? this : copyWithAppendedEntries(other.entries);
    }
}
