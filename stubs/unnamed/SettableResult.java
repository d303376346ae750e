// Stand-in for a pending Play services result, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface SettableResult {
    void setException(Exception error);
}
