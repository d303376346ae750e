/*
 * Singleton function object whose invoke reads the monotonic System.nanoTime clock and returns it
 * boxed as a Long, with the base class recording System.nanoTime as its target.
 */
package unnamed;

public final class NanoClock extends CallableReferenceBase implements CheckAction, CheckStageProcessor {
    public static final NanoClock INSTANCE = new NanoClock(0, System.class, "nanoTime", "nanoTime()J", 0);

    @Override
    public final Object invoke() {
        return Long.valueOf(System.nanoTime());
    }

    public NanoClock(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
