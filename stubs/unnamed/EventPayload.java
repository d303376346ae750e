// Stand-in for the data-transport event payload wrapper.
package unnamed;

public final class EventPayload {
    public final Object payload;

    public EventPayload(Object payload) {
        this.payload = payload;
    }
}
