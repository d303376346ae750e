/*
 * Listener that acts once rendering starts: it hands itself to renderer.g, runs the callback, and
 * then, if the container's render surface is not an ImageSurfaceView, detaches and tears down the
 * container's leftover image view.
 */
package unnamed;

public final class ViewDetachTask implements RenderListener {
    public final RenderHostView container;
    public final io.flutter.embedding.engine.renderer.e renderer;
    public final ActionRunnable callback;

    public ViewDetachTask(RenderHostView container, io.flutter.embedding.engine.renderer.e renderer, ActionRunnable callback) {
        this.container = container;
        this.renderer = renderer;
        this.callback = callback;
    }

    @Override
    public final void onRenderStopped() {
    }

    @Override
    public final void onRenderStarted() {
        this.renderer.g(this);
        this.callback.run();
        RenderHostView container = this.container;
        if (!(container.renderSurface instanceof ImageSurfaceView)) {
            ImageSurfaceView imageView = container.imageView;
            if (imageView != null) {
                imageView.detach();
                // The field is read again after detach instead of reusing the local copy, and
                // closing the reader, removing the view and clearing the field run only if it is
                // still set.
                if (container.imageView != null) {
                    container.imageView.reader.close();
                    container.removeView(container.imageView);
                    // Clearing the field makes any later pass skip this teardown.
                    container.imageView = null;
                }
            }
        }
    }
}
