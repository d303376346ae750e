// Stand-in for emoji2's input-filter init callback: the view and filter it would refresh once emoji load.
package unnamed;

import android.widget.TextView;

public class EmojiWatcher {
    public EmojiWatcher(TextView textView, EmojiTextFilter filter) {
    }
}
