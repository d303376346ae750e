// Stand-in for the WorkManager dependency table adapter, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class DependencyAdapter {
    public DependencyAdapter(Object database, int kind) {
    }
}
