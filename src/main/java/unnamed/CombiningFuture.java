package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/** Guava's CombinedFuture as TaskFuture completes it: a settable Guava future and its pending task. */
public class CombiningFuture extends AbstractFuture {
    public Object pendingTask;

    public final boolean complete(Object value) {
        return set(value);
    }

    public final boolean fail(Throwable throwable) {
        return setException(throwable);
    }
}
