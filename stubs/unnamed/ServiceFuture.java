// Stand-in for a future completed with a bound remote service, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface ServiceFuture {
    void set(Object value);

    void setException(Exception error);
}
