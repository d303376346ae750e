// Stand-in for the bundled library's marker interface that VolatileSource extends; it has no members.
package unnamed;

public interface BaseMarker {
}
