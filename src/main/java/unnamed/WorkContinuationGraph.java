/*
 * Holds a list of work requests for one manager and records each request's id as a string, in
 * request order, in two lists. enqueued starts false. prerequisiteIds is static and does not read
 * any instance's lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class WorkContinuationGraph {

    public static final String TAG = WorkLogger.createTag("WorkContinuationImpl");

    public final WorkManagerImpl workManager;

    public final List work;

    public final ArrayList allIds;

    public final ArrayList ids;

    public boolean enqueued;

    public WorkContinuationGraph(WorkManagerImpl workManager, List work) {
        this.workManager = workManager;
        this.work = work;
        // ids is presized to the request count. allIds starts empty and ends with the same
        // contents.
        ids = new ArrayList(work.size());
        allIds = new ArrayList();

        for (int i = 0; i < work.size(); i++) {
            // Each element must be a WorkRequest, or the cast throws ClassCastException.
            final String idString = ((WorkRequest) work.get(i)).id.toString();
            ids.add(idString);
            allIds.add(idString);
        }
    }

    // Always empty; the argument is only null-checked.
    public static HashSet prerequisiteIds(WorkContinuationGraph continuation) {
        HashSet set = new HashSet();
        continuation.getClass();
        return set;
    }
}
