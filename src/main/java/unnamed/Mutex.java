package unnamed;

/** kotlinx.coroutines Mutex; release(owner) unlocks it. */
public interface Mutex extends kotlinx.coroutines.sync.Mutex {
    default void release(Object owner) {
        unlock(owner);
    }
}
