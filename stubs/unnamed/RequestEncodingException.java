// Stand-in for the bundled data-transport library's encoding failure.
package unnamed;

public class RequestEncodingException extends Exception {
    public RequestEncodingException(String message) {
        super(message);
    }
}
