// Stand-in for androidx SavedStateRegistry: providers register under a key.
package unnamed;

/**
 * Keeps providers by key; a duplicate key throws.
 */
public final class SavedStateRegistry {
    public final RegistryImpl impl = new RegistryImpl();

    public void register(String key, SavedStateProvider provider) {
        synchronized (this.impl.lock) {
            if (this.impl.providers.containsKey(key)) {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            }
            this.impl.providers.put(key, provider);
        }
    }
}
