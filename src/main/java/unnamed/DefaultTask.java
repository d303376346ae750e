package unnamed;

/**
 * A no-argument callback that does nothing (kind 1): the default callback of
 * VpnAccessManager.start and checkNow.
 */
public final class DefaultTask implements wd0, ProbeAction, Supplier {
    public DefaultTask(int kind) {
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
