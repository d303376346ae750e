// Stand-in for the datatransport runtime's work initializer: the event store and the upload scheduler.
package unnamed;

public class Dispatcher {
    public Object helper;
    public Object registry;
}
