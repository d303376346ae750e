// Stand-in for the Flutter embedding's engine settings holder with its context, which TypedHolder kind 17 called VpnConfig.
package unnamed;

import android.content.Context;

public final class EngineConfig {
    public Context context;
}
