// Stand-in for the UI toolkit's PrecomputedTextCompat.Params.
package unnamed;

import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

/**
 * Both constructors ignore their arguments; androidx's keep them.
 */
public class PrecomputedTextCompatParams {
    public PrecomputedTextCompatParams(PrecomputedText.Params params) {
    }

    public PrecomputedTextCompatParams(TextPaint paint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
    }
}
