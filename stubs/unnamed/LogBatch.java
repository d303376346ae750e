// Stand-in for the bundled data-transport library's batch of log requests (the request body).
package unnamed;

public class LogBatch {
}
