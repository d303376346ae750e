// Stand-in for the caching media data source over an inner source, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.content.Context;

public final class CachingStream implements DataStream {
    public CachingStream(Context context, DataStream upstream, String userAgent, int timeoutMs, StreamConfig config,
            StreamListener listener) {
    }
}
