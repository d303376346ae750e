// Stand-in for the UI toolkit's API 23 TextView helpers (TextViewCompat.Api23Impl: break strategy, hyphenation).
package unnamed;

import android.widget.TextView;

public final class TextViewCompatApi23Impl {
    private TextViewCompatApi23Impl() {
    }

    public static int getBreakStrategy(TextView view) {
        return view.getBreakStrategy();
    }

    public static int getHyphenationFrequency(TextView view) {
        return view.getHyphenationFrequency();
    }
}
