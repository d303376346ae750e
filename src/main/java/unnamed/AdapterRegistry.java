/*
 * Looks up an AdapterFactory for a class and reports whether a class is supported.
 */
package unnamed;

public interface AdapterRegistry {
    AdapterFactory getFactory(Class cls);

    boolean isSupported(Class cls);
}
