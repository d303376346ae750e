// Stand-in for the datatransport runtime's WorkScheduler.
package unnamed;

public interface UploadScheduler {
    void schedule(TransportContext context, int attemptNumber, boolean force);
}
