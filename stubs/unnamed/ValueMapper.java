// Stand-in for the transform of a mapped flow, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface ValueMapper {
    Object map(Object value);
}
