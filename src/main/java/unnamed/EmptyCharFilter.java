package unnamed;

import com.google.common.base.CharMatcher;

/** The empty character set (CharMatcher.none()): a splitter with it trims nothing. */
public final class EmptyCharFilter extends CharFilter {
    public static final EmptyCharFilter INSTANCE = new EmptyCharFilter();

    private EmptyCharFilter() {
        super(CharMatcher.none());
    }
}
