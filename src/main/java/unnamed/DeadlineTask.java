package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Guard VpnProbe.runHttpsCheck polls while its probe runs (kind 0): it throws a
 * CancellationException once the session is no longer current or the connect budget was
 * cancelled, so a stop ends the wait at once.
 */
public final class DeadlineTask implements CheckAction {
    public final long attemptId;
    public final ConnectBudget budget;

    public DeadlineTask(long attemptId, ConnectBudget budget, int kind) {
        this.attemptId = attemptId;
        this.budget = budget;
    }

    @Override
    public Object invoke() {
        VpnManager.ensureSession(this.attemptId);
        if (this.budget != null && this.budget.isCancelled()) {
            throw new CancellationException("VPN connect budget cancelled");
        }
        return Unit.INSTANCE;
    }
}
