// Stand-in for two small platform helpers: the platform plugin's message handler (kind, target) and the soft keyboard controller of a view.
package unnamed;

import android.view.View;

public class CompatHelper {
    public CompatHelper(int kind, Object target) {
    }

    public CompatHelper(View view) {
    }
}
