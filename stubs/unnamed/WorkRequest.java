// Stand-in for WorkManager's WorkRequest: WorkContinuationGraph reads its id.
package unnamed;

import java.util.UUID;

public class WorkRequest {
    public UUID id;
}
