// Stand-in for the UI toolkit's compat TextView under its shrunk name.
package unnamed;

import android.content.Context;
import android.widget.TextView;

public class ra extends TextView {
    public ra(Context context) {
        super(context);
    }
}
