// Stand-in for a flow collector (kotlinx FlowCollector; emit is suspend), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueCollector {
    Object emit(Object value, Continuation<? super kotlin.Unit> continuation);
}
