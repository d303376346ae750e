// Stand-in for the dependency that DependencyHolder holds; no member is used.
package unnamed;

public class Dependency {
}
