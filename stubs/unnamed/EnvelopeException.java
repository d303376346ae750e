// Stands in for the Flutter embedding: FlutterException, an error envelope (code, message, details) from the other side.
package unnamed;

public class EnvelopeException extends RuntimeException {
    public EnvelopeException(String code, String message, Object details) {
        super(message);
    }
}
