// Stand-in for WorkManager's implementation object that WorkContinuationGraph keeps; no member is used.
package unnamed;

public class WorkManagerImpl {
}
