package unnamed;

/**
 * Applies one accepted grant: stores the new access record of key. AccessManager.grantAccess
 * hands it to its executor, which runs it (or refuses with a VpnException).
 */
public final class GrantTask implements wd0 {
    public final AccessManager manager;
    public final AccessSnapshot snapshot;

    public GrantTask(AccessType type, AccessManager manager, AccessIdentity key, AccessSnapshot snapshot) {
        this.manager = manager;
        this.snapshot = snapshot;
    }

    @Override
    public Object invoke() {
        this.manager.store.save(this.snapshot);
        return Unit.INSTANCE;
    }
}
