// Stand-in for the UI toolkit's API 23 TextView helpers under their shrunk name (break strategy, hyphenation).
package unnamed;

import android.widget.TextView;

public final class zr1 {
    private zr1() {
    }

    public static int a(TextView view) {
        return view.getBreakStrategy();
    }

    public static int d(TextView view) {
        return view.getHyphenationFrequency();
    }
}
