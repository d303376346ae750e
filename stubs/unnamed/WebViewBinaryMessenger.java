// Stand-in for the Flutter binary messenger as the webview plugin's generated code takes it: message handlers by channel name.
package unnamed;

public interface WebViewBinaryMessenger {
    void setMessageHandler(String channel, ViewMessageHandler handler);
}
