// Stand-in for the media player's Metadata (entries a) under its shrunk name: c appends entries, b appends another's entries.
package unnamed;

import java.util.Arrays;

public class pw2 {
    public final MetadataEntry[] a;

    public pw2(MetadataEntry... entries) {
        this.a = entries;
    }

    public pw2 c(MetadataEntry... entries) {
        if (entries.length == 0) {
            return this;
        }
        MetadataEntry[] merged = Arrays.copyOf(a, a.length + entries.length);
        System.arraycopy(entries, 0, merged, a.length, entries.length);
        return new pw2(merged);
    }

    public pw2 b(pw2 other) {
        return other == null ? this : c(other.a);
    }
}
