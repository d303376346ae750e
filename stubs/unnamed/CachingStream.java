// Stand-in for the caching media data source over an inner source, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.content.Context;

public final class CachingStream implements DataStream {
    public final Context context;
    public final DataStream upstream;
    public final String userAgent;
    public final int timeoutMs;
    public final StreamConfig config;
    public final StreamListener listener;

    public CachingStream(Context context, DataStream upstream, String userAgent, int timeoutMs, StreamConfig config,
            StreamListener listener) {
        this.context = context;
        this.upstream = upstream;
        this.userAgent = userAgent;
        this.timeoutMs = timeoutMs;
        this.config = config;
        this.listener = listener;
    }
}
