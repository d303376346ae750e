// Stand-in for the media data source settings, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import android.content.Context;

public final class StreamConfig {
    public Context context;
    public String userAgent;
    public int timeoutMs;
}
