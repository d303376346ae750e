// Stand-in for the ads SDK's gmsg host (the ad web view side): context, version and the current ad response.
package unnamed;

import android.content.Context;

public interface GmsgHost {
    Context getContext();

    VersionInfo versionInfo();

    AdResponseInfo adResponse();

    /** The SDK version info. */
    final class VersionInfo {
        public String version;
    }

    /** The parts of an ad response the attribution report reads. */
    final class AdResponseInfo {
        public AttributionConfig attributionConfig;
    }
}
