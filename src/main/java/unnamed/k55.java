package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/** Guava's AbstractFuture under its shrunk name; fail sets the failure. */
public class k55<V> extends AbstractFuture<V> {
    public boolean fail(Throwable error) {
        return setException(error);
    }
}
