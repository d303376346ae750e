// Stand-in for the UI toolkit's compat TextView (AppCompatTextView).
package unnamed;

import android.content.Context;
import android.widget.TextView;

public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context) {
        super(context);
    }
}
