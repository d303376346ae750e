// Stand-in for a coroutines flow (kotlinx Flow; collectFlow is the suspend collect), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import kotlin.coroutines.Continuation;

public interface FlowSource {
    Object collectFlow(ValueCollector collector, Continuation<? super kotlin.Unit> continuation);
}
