// Stand-in for kotlin's Regex.replace(input, transform) as the bundled code calls it: each match is replaced by what transform returns for it.
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternReplacer {
    public final Pattern pattern;

    public PatternReplacer(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    public String replace(String input, ReplacementFunction transform) {
        Matcher matcher = this.pattern.matcher(input);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(result, Matcher.quoteReplacement(transform.invoke(matcher).toString()));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
