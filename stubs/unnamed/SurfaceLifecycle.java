// Stand-in for the Flutter embedding's render surface hooks (RenderSurface): resume, detach, and a new renderer.
package unnamed;

public interface SurfaceLifecycle {
    void onResume();

    void reset();

    void setSurface(io.flutter.embedding.engine.renderer.e surface);
}
