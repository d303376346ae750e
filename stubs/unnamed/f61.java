// Stand-in for the webview plugin's View message handlers under their shrunk name (kind 0..6: scrollTo, scrollBy, getScrollPosition, vertical/horizontal scroll bars, over-scroll mode, inset listener).
package unnamed;

public class f61 {
    public f61(PigeonApiView api, int kind) {
    }
}
