/*
 * Lazy view over another sequence that either skips or keeps a leading number of elements. take
 * and drop fold further limits into a single view or range where possible, instead of stacking
 * wrappers.
 */
package unnamed;

import java.util.Iterator;

public final class ListView implements Sequence, SequenceOps {
    // 0: skips the first count elements of source, 1: keeps only the first count elements
    public final int mode;
    public final Sequence source;
    public final int count;

    public ListView(Sequence source, int count, int mode) {
        this.mode = mode;
        // Both modes reject a negative count through Checks.fail; only mode 0 null-checks the
        // source, via getClass.
        switch (mode) {
            case 1:
                this.source = source;
                this.count = count;
                if (count < 0) {
                    Checks.fail(count, 46, "count must be non-negative, but was ");
                    throw null;
                }
                return;
            default:
                source.getClass();
                this.source = source;
                this.count = count;
                if (count < 0) {
                    Checks.fail(count, 46, "count must be non-negative, but was ");
                    throw null;
                }
                return;
        }
    }

    @Override
    public final Sequence take(int i) {
        ListView listView = this;
        int i2 = this.mode;
        Sequence sequence = this.source;
        int i3 = this.count;
        switch (i2) {
            case 0:
                // Skipping n and then taking i is the index range [n, n+i). For example, skip 3
                // then take 4 gives indices 3 to 6. If n+i overflows to a negative value, a take
                // view wrapping this one is used instead.
                int i4 = i3 + i;
                if (i4 < 0) {
                    return new ListView(listView, i, 1);
                }
                return new SubSequence(sequence, i3, i4);
            default:
                // Taking fewer than count narrows the view; taking count or more returns this view
                // unchanged.
                return i < i3 ? new ListView(sequence, i, 1) : listView;
        }
    }

    @Override
    public final Sequence drop(int i) {
        int i2 = this.mode;
        Sequence sequence = this.source;
        int i3 = this.count;
        switch (i2) {
            case 0:
                // Two skips add up: for example, skip 2 then drop 3 becomes skip 5. On overflow, a
                // new skip view wraps this one instead.
                int i4 = i3 + i;
                if (i4 < 0) {
                    return new ListView(this, i, 0);
                }
                return new ListView(sequence, i4, 0);
            default:
                // Dropping i from the first count elements leaves [i, count), or the empty
                // sequence once i reaches count.
                return i >= i3 ? EmptySequence.EMPTY : new SubSequence(sequence, i, i3);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                return new SequenceIterator(this);
            default:
                return new SequenceIterator(this, (byte) 0);
        }
    }
}
