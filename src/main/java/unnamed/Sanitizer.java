package unnamed;

import java.util.Locale;

/**
 * Turns a native error text into an ErrorKind, so only the kind, never the text (which may hold
 * addresses or keys), reaches diagnostics and analytics. An empty text is NONE, a text that fits
 * no kind OTHER.
 */
public final class Sanitizer {

    private Sanitizer() {
    }

    public static ErrorKind sanitize(String message) {
        if (message == null) {
            return ErrorKind.UNKNOWN;
        }
        String text = message.toLowerCase(Locale.ROOT).trim();
        if (text.isEmpty()) {
            return ErrorKind.NONE;
        }
        if (text.contains("timeout") || text.contains("timed out") || text.contains("deadline exceeded")) {
            return ErrorKind.TIMEOUT;
        }
        if (text.contains("refused")) {
            return ErrorKind.REFUSED;
        }
        if (text.contains("reset by peer") || text.contains("connection reset")) {
            return ErrorKind.RESET;
        }
        if (text.contains("eof")) {
            return ErrorKind.EOF;
        }
        if (text.contains("certificate") || text.contains("x509")) {
            return ErrorKind.CERTIFICATE;
        }
        if (text.contains("http2")) {
            return ErrorKind.HTTP2;
        }
        if (text.contains("status code") || text.contains("unexpected status") || text.contains("http status")) {
            return ErrorKind.HTTP_STATUS;
        }
        return ErrorKind.OTHER;
    }
}
