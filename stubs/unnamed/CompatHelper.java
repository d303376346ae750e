// Stand-in for two small platform helpers: the platform plugin's message handler (kind, target) and the soft keyboard controller of a view.
package unnamed;

import android.view.View;

public class CompatHelper {
    public final int kind;
    public final Object target;
    public final View view;

    public CompatHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.view = null;
    }

    public CompatHelper(View view) {
        this.kind = 0;
        this.target = null;
        this.view = view;
    }
}
