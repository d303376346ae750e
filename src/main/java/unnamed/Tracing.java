package unnamed;

/**
 * Access to the phase recorder of the current thread.
 */
public final class Tracing {

    private Tracing() {
    }

    public static TraceContext current() {
        return (TraceContext) TraceContext.CURRENT.get();
    }

    /**
     * The trace recorded so far on this thread, or null.
     */
    public static PhaseTrace trace() {
        TraceContext context = current();
        return context != null ? context.trace() : null;
    }
}
