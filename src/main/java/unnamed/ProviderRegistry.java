/*
 * Looks up a ClassProvider for a class and reports whether a class is registered.
 */
package unnamed;

public interface ProviderRegistry {
    ClassProvider getProvider(Class cls);

    boolean isRegistered(Class cls);
}
