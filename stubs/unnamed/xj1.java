// Stand-in for the Flutter BasicMessageChannel as the webview plugin's generated code builds it: p sets or clears the channel's handler.
package unnamed;

public class xj1 {
    public final WebViewBinaryMessenger messenger;
    public final String name;

    public xj1(WebViewBinaryMessenger messenger, String name, PigeonCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void p(ViewMessageHandler handler) {
        messenger.setMessageHandler(name, handler);
    }
}
