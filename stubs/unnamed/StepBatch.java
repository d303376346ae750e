// Stand-in for a batch of steps, each a future to run in turn, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import java.util.List;

public final class StepBatch {
    public List steps;
}
