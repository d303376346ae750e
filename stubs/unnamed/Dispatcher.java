// Stand-in for the datatransport runtime's work initializer: the event store and the upload scheduler.
package unnamed;

public class Dispatcher {
    public final Object helper;
    public final Object registry;

    public Dispatcher(DatabaseHelper helper, UploadScheduler registry) {
        this.helper = helper;
        this.registry = registry;
    }
}
