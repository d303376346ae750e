/*
 * Supplies a BuildResult that pairs the session from a CreationExtrasCache with the default task
 * executor.
 */
package unnamed;

public final class SessionSupplier implements ResultSupplier {
    public final SessionProvider sessionSource;

    public SessionSupplier(CreationExtrasCache creationExtrasCache) {
        this.sessionSource = creationExtrasCache;
    }

    @Override
    public final BuildResult buildResult() {
        // The field is typed as SessionProvider but is cast back to CreationExtrasCache, the only
        // type the constructor accepts.
        SessionImpl session = ((CreationExtrasCache) this.sessionSource).getSession();
        TaskExecutor executor = ExecutorHolder.DEFAULT;
        NullChecks.requireNonNull(executor);
        return new BuildResult(session, executor);
    }
}
