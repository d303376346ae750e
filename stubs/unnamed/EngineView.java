// Stand-in for the Flutter embedding's view (FlutterView) as a cursor target.
package unnamed;

import android.content.Context;
import android.view.View;

public class EngineView extends View implements PointerIconTarget {
    public EngineView(Context context) {
        super(context);
    }
}
