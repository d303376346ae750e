// Stand-in for a coroutine scope owner, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface ScopeOwner {
    Object scope();
}
