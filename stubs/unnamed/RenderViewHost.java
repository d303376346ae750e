// Stand-in for the Flutter embedding's render view (FlutterSurfaceView/TextureView host): its view, renderer and display listener.
package unnamed;

import android.view.View;

public final class RenderViewHost {
    public View view;
    public Object displayListener;
    public io.flutter.embedding.engine.renderer.e renderer;
}
