// Stand-in for the webview plugin's pigeon error (code, message, details), the same thing as the embedding's FlutterError.
package unnamed;

public class ChannelError extends FlutterError {
    public ChannelError(String code, String message, Object details) {
        super(code, message, details);
    }
}
