// Stand-in for a coroutine scope wrapper, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class ScopeWrapper {
    private ScopeWrapper(Object scope) {
    }

    public static ScopeWrapper wrap(Object scope) {
        return new ScopeWrapper(scope);
    }
}
