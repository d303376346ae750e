// Stand-in for the emoji loader's wrapping callback (androidx emoji2): hands the outcome on to the listener and releases the executor.
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class FontLoadCallback {
    public final LoadListener listener;
    public final ThreadPoolExecutor executor;

    public FontLoadCallback(LoadListener listener, ThreadPoolExecutor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
