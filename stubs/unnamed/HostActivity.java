// Stands in for the Flutter embedding: the host activity (FlutterActivity) that builds the engine and calls configureFlutterEngine.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class HostActivity extends Activity {
    private HostEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine and its messenger exist before the start hook runs, as in the real host.
        this.engine = new HostEngine(new HostMessenger());
        configureFlutterEngine(this.engine);
    }

    /**
     * The start hook: subclasses register their channels on the engine's messenger here.
     */
    public void configureFlutterEngine(HostEngine engine) {
    }

    public final HostEngine getFlutterEngine() {
        return this.engine;
    }
}
