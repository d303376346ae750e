package unnamed;

/**
 * VpnAccessManager's no-argument callbacks: 0 AccessManager's connectivity check (throws
 * NO_INTERNET / INTERNET_UNVERIFIED), 1 the network generation AccessManager compares fallback
 * attempts with, 2 the NetworkRepository listener (a network change re-runs the trusted-time check
 * for the owner and wakes the history outbox).
 */
public final class ManagerListener implements AccessProvider, wd0 {
    public final VpnAccessManager manager;
    public final int kind;

    public ManagerListener(VpnAccessManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        NetworkRepository repository = this.manager.clock;
        switch (this.kind) {
            case 0:
                repository.requireInternet();
                return Unit.INSTANCE;
            case 1:
                synchronized (repository) {
                    return Long.valueOf(repository.generation);
                }
            default:
                this.manager.mainHandler.post(new ManagerRunnable(18, this.manager));
                return Unit.INSTANCE;
        }
    }
}
