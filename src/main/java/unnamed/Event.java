package unnamed;

public final class Event {

    public final EventPayload payload;

    public Event(EventPayload payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        // Always prints the EventPayload class itself, not the payload's runtime class.
        return "Event{" +
               "type: " + EventPayload.class +
               ", payload: " + payload +
               '}';
    }
}
