// Stand-in for the UI toolkit's locale digit helper under its shrunk name.
package unnamed;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

public final class as1 {
    private as1() {
    }

    public static DecimalFormatSymbols a(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}
