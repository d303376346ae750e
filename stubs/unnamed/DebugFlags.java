// Stand-in for the Google Mobile Ads debug flags: verboseLogging gates MiscUtils.logDebug (off).
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DebugFlags {
    public static final AtomicReference<Boolean> verboseLogging = new AtomicReference<>(Boolean.FALSE);

    private DebugFlags() {
    }
}
