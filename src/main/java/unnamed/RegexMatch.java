package unnamed;

/** kotlin MatchResult: one match of a regular expression. */
public interface RegexMatch {
}
