// Stand-in for the Flutter embedding's cursor target view (MouseCursorViewDelegate).
package unnamed;

import android.view.PointerIcon;

public interface PointerIconTarget {
    void setPointerIcon(PointerIcon icon);
}
