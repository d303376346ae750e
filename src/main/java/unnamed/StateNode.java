package unnamed;

/** kotlinx.coroutines' incomplete job state as ActiveSentinel implements it: its node list, active and suspended flags. */
public interface StateNode {
    Object self();

    boolean isSuspended();

    boolean isActive();
}
