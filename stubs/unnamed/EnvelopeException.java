// Stands in for the Flutter embedding: FlutterException, an error envelope (code, message, details) from the other side.
package unnamed;

public class EnvelopeException extends RuntimeException {
    public final String code;
    public final Object details;

    public EnvelopeException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
