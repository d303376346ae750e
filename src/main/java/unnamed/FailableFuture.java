package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/** Guava's AbstractFuture with its protected setException opened up as fail, which sets the failure. */
public class FailableFuture<V> extends AbstractFuture<V> {
    public boolean fail(Throwable error) {
        return setException(error);
    }
}
