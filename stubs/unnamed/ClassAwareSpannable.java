// Stand-in for emoji2's SpannableBuilder: an editable text that also keeps the watcher class it was made for.
package unnamed;

import android.text.SpannableStringBuilder;

public class ClassAwareSpannable extends SpannableStringBuilder {
    public final Class watcherClass;

    public ClassAwareSpannable(Class watcherClass, CharSequence text) {
        super(text);
        this.watcherClass = watcherClass;
    }
}
