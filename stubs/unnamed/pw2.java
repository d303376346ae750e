// Stand-in for the media player's Metadata (entries a) under its shrunk name: c appends entries, b appends another's entries.
package unnamed;

import java.util.Arrays;

public class pw2 {
    public final tv2[] a;

    public pw2(tv2... entries) {
        this.a = entries;
    }

    public pw2 c(tv2... entries) {
        if (entries.length == 0) {
            return this;
        }
        tv2[] merged = Arrays.copyOf(a, a.length + entries.length);
        System.arraycopy(entries, 0, merged, a.length, entries.length);
        return new pw2(merged);
    }

    public pw2 b(pw2 other) {
        return other == null ? this : c(other.a);
    }
}
