// Stand-in for the webview plugin's View message handlers (kind 0..6: scrollTo, scrollBy, getScrollPosition, vertical/horizontal scroll bars, over-scroll mode, inset listener).
package unnamed;

public class ViewMessageHandler {
    public ViewMessageHandler(PigeonApiView api, int kind) {
    }
}
