// Stand-in for the push SDK's messaging client (CloudMessagingClient) as a task source.
package unnamed;

public interface TaskHost {
    PendingTask delete();
}
