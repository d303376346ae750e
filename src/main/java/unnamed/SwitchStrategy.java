package unnamed;

import com.google.common.base.Splitter;

import java.util.Iterator;

/**
 * Splitting strategy chosen by kind; kind 7 (TraceRecorder.fromClock, Guava's Splitter.on(CharMatcher))
 * splits at every character of separator. The splitter's own settings apply: its lock is the trimmer,
 * enabled drops empty parts. The work is done by Guava's Splitter.
 */
public final class SwitchStrategy implements SplitStrategy {
    public final CharFilter separator;

    public SwitchStrategy(int kind, CharFilter separator) {
        this.separator = separator;
    }

    @Override
    public Iterator iterator(TraceRecorder splitter, CharSequence input) {
        Splitter guava = Splitter.on(this.separator.matcher).trimResults(((CharFilter) splitter.lock).matcher);
        if (splitter.enabled) {
            guava = guava.omitEmptyStrings();
        }
        return new SplitIterator(guava.split(input).iterator());
    }
}
