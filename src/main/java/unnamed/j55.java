package unnamed;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

/** Guava's direct executor under its shrunk name. */
public final class j55 {
    public static final Executor INSTANCE = MoreExecutors.directExecutor();

    private j55() {
    }
}
