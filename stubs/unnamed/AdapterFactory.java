// Stand-in for the bundled library's adapter factory that AdapterRegistry.getFactory returns; no member is used.
package unnamed;

public interface AdapterFactory {
}
