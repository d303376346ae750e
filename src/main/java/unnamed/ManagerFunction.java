package unnamed;

/**
 * VpnAccessManager's two-argument callbacks. Kind 3 is AccessManager's expiryListener
 * (identity, elapsed time or null): it arms or cancels the access-check alarm.
 */
public final class ManagerFunction implements ExpiryScheduler, le0 {
    public final VpnAccessManager manager;

    public ManagerFunction(int kind, VpnAccessManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object identity, Object elapsedAt) {
        this.manager.scheduleCheck((AccessIdentity) identity, (Long) elapsedAt);
        return Unit.INSTANCE;
    }
}
