// Stand-in for the UI toolkit's locale digit helper (TextViewCompat.Api24Impl: getInstance gives the locale's decimal format symbols).
package unnamed;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

public final class TextViewCompatApi24Impl {
    private TextViewCompatApi24Impl() {
    }

    public static DecimalFormatSymbols getInstance(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}
