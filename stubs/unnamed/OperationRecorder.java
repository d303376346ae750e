// Stand-in for the ads SDK's operation recorder (record, flush) that TraceRecorder reports completed operations to.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class OperationRecorder {
    public final List pending = new ArrayList();

    public synchronized void record(TrackedOperation operation) {
        this.pending.add(operation);
    }

    public synchronized void flush() {
        this.pending.clear();
    }
}
