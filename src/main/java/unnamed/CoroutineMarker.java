package unnamed;

/** kotlin's COROUTINE_SUSPENDED marker as a typed constant. */
public final class CoroutineMarker {
    public static final CoroutineMarker COROUTINE_SUSPENDED = new CoroutineMarker();

    private CoroutineMarker() {
    }

    @Override
    public String toString() {
        return "COROUTINE_SUSPENDED";
    }
}
