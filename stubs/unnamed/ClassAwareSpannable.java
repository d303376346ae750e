// Stand-in for emoji2's SpannableBuilder: an editable text made for a watcher class.
package unnamed;

import android.text.SpannableStringBuilder;

public class ClassAwareSpannable extends SpannableStringBuilder {
    public ClassAwareSpannable(Class watcherClass, CharSequence text) {
        super(text);
    }
}
