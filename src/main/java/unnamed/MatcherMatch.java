package unnamed;

import java.util.regex.Matcher;

/** kotlin's MatchResult over a java.util.regex Matcher positioned on the match. */
public final class MatcherMatch implements RegexMatch {
    public Matcher matcher;
}
