// Stand-in for the data-transport event payload wrapper.
package unnamed;

public final class EventPayload {
    public EventPayload(Object payload) {
    }
}
