// Stand-in for the UI toolkit's API 28 TextView helpers under their shrunk name.
package unnamed;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

public final class bs1 {
    private bs1() {
    }

    public static PrecomputedText.Params c(TextView view) {
        return view.getTextMetricsParams();
    }

    public static void d(TextView view, int firstBaselineToTopHeight) {
        view.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
    }

    public static String[] b(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }
}
