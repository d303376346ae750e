package unnamed;

/** The owner token a kotlinx.coroutines Mutex was locked with. */
public interface LockToken {
}
