// Stands in for Play Core's component factory: the process-wide component (guarded by the class monitor).
package unnamed;

public final class CertificateChainCleaner {
    public static ThreadSafeLock instance;

    private CertificateChainCleaner() {
    }
}
