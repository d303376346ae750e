// Stand-in for the media data source settings, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.content.Context;

public final class StreamConfig {
    public final Context context;
    public final String userAgent;
    public final int timeoutMs;

    public StreamConfig(Context context, String userAgent, int timeoutMs) {
        this.context = context;
        this.userAgent = userAgent;
        this.timeoutMs = timeoutMs;
    }
}
