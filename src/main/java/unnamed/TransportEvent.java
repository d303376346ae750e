/*
 * Carries one mutable payload; toString shows the EventPayload class name and the payload's own
 * text.
 */
package unnamed;

public final class TransportEvent {

    public EventPayload payload;

    @Override
    public String toString() {
        return "Event{" +
               "type: " + EventPayload.class +
               ", payload: " + payload +
               '}';
    }
}
