// Stand-in for the bundled data-transport library's batch of log requests (the request body).
package unnamed;

import java.util.List;

public class LogBatch {
    public final List requests;

    public LogBatch(List requests) {
        this.requests = requests;
    }
}
