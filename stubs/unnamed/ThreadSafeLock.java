// Stands in for Play Core's update component: holds the manager's provider.
package unnamed;

public class ThreadSafeLock {
    public final Object provider;

    public ThreadSafeLock(ApplicationContextHolder module) {
        this.provider = new ValueProvider(module);
    }
}
