package unnamed;

import com.google.common.base.CharMatcher;

/** A set of characters (Guava's CharMatcher): a splitter's separator or the characters it trims. */
public class CharFilter {
    public final CharMatcher matcher;

    public CharFilter(CharMatcher matcher) {
        this.matcher = matcher;
    }
}
