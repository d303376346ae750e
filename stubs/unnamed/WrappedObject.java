// Stand-in for the ads object wrapper (ObjectWrapper), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class WrappedObject {
    public final Object value;

    public WrappedObject(Object value) {
        this.value = value;
    }

    public static Object unwrap(Object wrapper) {
        return wrapper instanceof WrappedObject ? ((WrappedObject) wrapper).value : null;
    }
}
