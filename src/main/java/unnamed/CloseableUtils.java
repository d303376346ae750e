package unnamed;

import java.io.Closeable;
import kotlin.io.CloseableKt;

/** kotlin Closeable.use's closeFinally. */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    /** Closes the resource after a use block; a close failure is added to cause when there is one. */
    public static void closeFinally(Closeable resource, Throwable cause) {
        CloseableKt.closeFinally(resource, cause);
    }
}
