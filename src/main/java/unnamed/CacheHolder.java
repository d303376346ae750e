/*
 * Groups a lock object with three raw ConcurrentHashMaps in public final fields for callers to
 * share; it defines no methods.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheHolder {

    public final Object lock = new Object ();
    public final ConcurrentHashMap cacheA = new ConcurrentHashMap ();
    public final ConcurrentHashMap cacheB = new ConcurrentHashMap ();
    public final ConcurrentHashMap cacheC = new ConcurrentHashMap ();

}
