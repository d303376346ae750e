package unnamed;

import java.util.Set;

/** Guava's ForwardingSet over the set it is made with. */
public abstract class ForwardingSet extends com.google.common.collect.ForwardingSet {
    private final Set delegate;

    public ForwardingSet(Set delegate) {
        this.delegate = delegate;
    }

    @Override
    protected Set delegate() {
        return this.delegate;
    }
}
