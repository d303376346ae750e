package unnamed;

import java.util.concurrent.RejectedExecutionException;

import kotlin.jvm.functions.Function0;

/**
 * Main-thread refresh step chosen by kind. For a NetworkRepository target:
 * 0 (posted when requireInternet fails) re-reads the platform and, while the status is neither
 * ready nor OFFLINE, starts an internet probe on the repository's executor;
 * 1 (posted 200 ms after register) re-reads the platform;
 * 2 (the shared refreshTask posted by onNetworkChanged) recomputes the status;
 * 3 (posted after an accepted probe) only tells the listeners.
 * Every kind ends by invoking each listener (a Function0) so the service and the access manager
 * see the new network state.
 */
public final class RefreshTask implements Runnable {
    public final Object target;
    public final int kind;

    public RefreshTask(NetworkRepository repository, int kind) {
        this.target = repository;
        this.kind = kind;
    }

    /**
     * VpnAccessManager target (A2), kind 0: posted after recordGrant queued a grant-history event;
     * wakes the history listeners.
     */
    public RefreshTask(VpnAccessManager manager, int kind) {
        this.target = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.target instanceof VpnAccessManager) {
            ((VpnAccessManager) this.target).notifyHistoryPending();
            return;
        }
        if (this.target instanceof NetworkRepository) {
            runNetwork((NetworkRepository) this.target);
            return;
        }
    }

    private void runNetwork(final NetworkRepository repository) {
        switch (this.kind) {
            case 0: {
                repository.refreshNetworks();
                NetworkStatus status = repository.updateStatus();
                if (!status.a() && status.a != InternetState.OFFLINE) {
                    try {
                        repository.executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                repository.checkInternet(null, false);
                            }
                        });
                    } catch (RejectedExecutionException e) {
                        // both probe threads are busy; their results will be posted with kind 3
                    }
                }
                break;
            }
            case 1:
                repository.refreshNetworks();
                repository.updateStatus();
                break;
            case 2:
                repository.updateStatus();
                break;
            default:
                break;
        }
        for (Object listener : repository.listeners) {
            ((Function0) listener).invoke();
        }
    }
}
