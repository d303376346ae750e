// Stand-in for an ads SDK view matcher interface.
package unnamed;

import android.view.View;

public interface ViewTypeCheck {
    boolean isViewOfType(View view);
}
