// Stand-in for the event stack's overflow error.
package unnamed;

public final class EventStackFullException extends RuntimeException {
    public EventStackFullException() {
        super("event stack full");
    }
}
