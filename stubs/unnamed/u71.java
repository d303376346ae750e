// Stand-in for the UI toolkit's PrecomputedTextCompat.Params under its shrunk name.
package unnamed;

import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

public class u71 {
    public u71(PrecomputedText.Params params) {
    }

    public u71(TextPaint paint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
    }
}
