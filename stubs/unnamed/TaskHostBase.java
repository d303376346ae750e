// Stand-in for the push SDK's messaging client (CloudMessagingClient): without Play services a token deletion fails at once.
package unnamed;

import java.io.IOException;

public class TaskHostBase implements TaskHost {
    @Override
    public PendingTask delete() {
        return TaskUtils.forError(new IOException("MISSING_INSTANCEID_SERVICE"));
    }
}
