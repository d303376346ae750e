/*
 * Holds one Dependency, fixed at construction in a final field.
 */
package unnamed;

public final class DependencyHolder {
    public final Dependency dependency;

    public DependencyHolder(Dependency dependency) {
        this.dependency = dependency;
    }
}
