// Stand-in for the result value that SuspendingWorker.run takes (ContinuationWrapper passes null); no member is used.
package unnamed;

public class ResultHolder {
}
