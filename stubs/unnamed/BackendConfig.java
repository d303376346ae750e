// Stand-in for the event transport runtime's backend that decorates events before they are stored (datatransport TransportBackend.decorate).
package unnamed;

public class BackendConfig implements Backend {
    /**
     * Nothing is added to events here.
     */
    public TransportEvent prepare(TransportEvent event) {
        return event;
    }
}
