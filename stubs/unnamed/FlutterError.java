// Stand-in for the Flutter pigeon FlutterError: an error with code, message and details sent back to Dart.
package unnamed;

public class FlutterError extends RuntimeException {
    public final String code;
    public final String message;
    public final Object details;

    public FlutterError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
