// Stand-in for the Flutter BasicMessageChannel as the webview plugin's generated code builds it: setMessageHandler sets or clears the channel's handler.
package unnamed;

public class PigeonMessageChannel {
    public final WebViewBinaryMessenger messenger;
    public final String name;

    public PigeonMessageChannel(WebViewBinaryMessenger messenger, String name, PigeonCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMessageHandler(ViewMessageHandler handler) {
        messenger.setMessageHandler(name, handler);
    }
}
