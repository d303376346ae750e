// Stand-in for the event transport runtime's transport context (datatransport TransportContext) as DispatchTask kind 2 reads it.
package unnamed;

public final class EventHolder {
    public String backendName;
}
