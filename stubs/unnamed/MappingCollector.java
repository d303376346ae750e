// Stand-in for the collector of a mapped flow (kotlinx Flow.map): each value goes downstream transformed, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import kotlin.coroutines.Continuation;

public final class MappingCollector implements ValueCollector {
    public final ValueCollector downstream;
    public final ValueMapper mapper;

    public MappingCollector(ValueCollector downstream, ValueMapper mapper, int kind) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        return this.downstream.emit(this.mapper.map(value), continuation);
    }
}
