// Stand-in for the scope that Mapping.bind takes; no member is used.
package unnamed;

public class Scope {
}
