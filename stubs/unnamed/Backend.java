// Stand-in for the event transport runtime's backend (datatransport TransportBackend), as DispatchTask kind 2 looks it up.
package unnamed;

public interface Backend {
}
