/*
 * Supplies one of two session values, chosen by which constructor built the instance. The
 * constructor that takes a ContextSupplier yields a SessionResult built from the current provider
 * values. The other decides whether cached configuration may be reused and submits a
 * ConfigCallable to the default task runner, returning its AsyncResult. Every call queries the
 * providers again, and the class keeps no state beyond them.
 */
package unnamed;

import android.content.Context;

public final class SessionProvider implements ValueProvider {
    /**
     * Selects the branch in get(): the first constructor sets 1 and the second sets 0.
     */
    public final int variant;
    public final InstanceProvider sourceProvider;
    public final RequestConfigProvider configProvider;
    public final InstanceProvider contextProvider;
    public final InstanceProvider extraProvider;

    public SessionProvider(SingletonProvider sourceProvider, RequestConfigProvider configProvider, ContextSupplier contextProvider, SingletonProvider extraProvider) {
        this.variant = 1;
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.extraProvider = extraProvider;
    }

    /**
     * The arguments come in a different order than in the other constructor but land in the same
     * fields. contextProvider must actually be a ContextSupplier, because get() casts it.
     */
    public SessionProvider(InstanceProvider sourceProvider, InstanceProvider contextProvider, RequestConfigProvider configProvider, InstanceProvider extraProvider) {
        this.variant = 0;
        this.sourceProvider = sourceProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.extraProvider = extraProvider;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0: {
                DataSource dataSource = (DataSource) sourceProvider.get();
                Context context = ((ContextSupplier) contextProvider).getContext();
                RequestConfig requestConfig = configProvider.get();
                long startTime = (Long) extraProvider.get();
                TaskRunner executor = TaskRunners.DEFAULT;

                Equality.checkNotNull(executor);

                // Cached data is only served while the stored version matches and it has not expired
                int cachedVersion = (Integer) FlagRegistry.INSTANCE.store.get(Flags.CACHED_VERSION);
                boolean versionMismatch;
                // A stored version of -1 skips the digest comparison, so only the age check below
                // decides.
                if (cachedVersion == -1) {
                    versionMismatch = false;
                } else {
                    ConfigInfo devInfo = requestConfig.info;
                    String devString = HashUtils.digest(HashUtils.serialize(devInfo));
                    String cachedStr = Integer.toString(cachedVersion);
                    // The stored integer is compared as decimal text against the digest of the
                    // serialized ConfigInfo, and any difference forces a download.
                    versionMismatch = !cachedStr.equals(devString);
                }
                boolean shouldDownload;
                if (versionMismatch) {
                    shouldDownload = true;
                } else {
                    // This only dereferences the clock and throws NullPointerException if it is
                    // unset; the time itself comes from System.currentTimeMillis.
                    AppContainer.instance.clock.getClass();
                    long currentTime = System.currentTimeMillis();
                    long elapsed = currentTime - startTime;
                    int threshold = (Integer) FlagRegistry.INSTANCE.store.get(Flags.CACHE_TTL);
                    // Example: startTime 1000, now 61000 and a TTL of 60000 give elapsed 60000,
                    // which is not below the TTL, so a download is forced.
                    shouldDownload = elapsed >= threshold;
                }

                AsyncResult future = executor.submit(new ConfigCallable(dataSource, context, shouldDownload ? 0 : 1));
                Equality.checkNotNull(future);
                return future;
            }
            default:
                return buildResult();
        }
    }

    /**
     * Each provider's value is cast to the type the SessionResult constructor expects, so a
     * provider of the wrong type fails here with ClassCastException.
     */
    public SessionResult buildResult() {
        SessionConfig sessionConfig = (SessionConfig) sourceProvider.get();
        RequestConfig requestConfig = configProvider.get();
        Context context = ((ContextSupplier) contextProvider).getContext();
        ConnectivityState connectivity = (ConnectivityState) extraProvider.get();
        return new SessionResult(sessionConfig, requestConfig, context, connectivity, 1);
    }
}
