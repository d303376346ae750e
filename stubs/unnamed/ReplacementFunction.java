// Stand-in for a bundled library's transform lambda given to PatternReplacer; kind 20 is DispatchFunction id 20 (a matched run of %XX escapes decoded as UTF-8), other text stays as matched.
package unnamed;

import java.util.regex.Matcher;

public final class ReplacementFunction {
    public final int kind;

    public ReplacementFunction(int kind) {
        this.kind = kind;
    }

    public CharSequence invoke(Matcher matcher) {
        if (this.kind != 20) {
            return matcher.group();
        }
        MatcherMatch match = new MatcherMatch();
        match.matcher = matcher;
        return (CharSequence) new DispatchFunction(20).invoke(match);
    }
}
