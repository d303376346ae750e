// Stand-in for the emoji font loader (androidx emoji2 FontRequestMetadataLoader): the executor is set under lock before load.
package unnamed;

import java.util.concurrent.Executor;

public class FontLoader {
    public final Object lock = new Object();
    public Executor executor;

    /**
     * No font can be fetched here: the callback is told so.
     */
    public void load(FontLoadCallback callback) {
        callback.listener.onFailed(new RuntimeException("EmojiCompat font provider not available on this device."));
        callback.executor.shutdown();
    }
}
