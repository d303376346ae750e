// Stand-in for the ads SDK's runtime singleton: its error reporter.
package unnamed;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    public final ErrorSink errorReporter = new ErrorSink();

    /**
     * Logs reported SDK errors under their tag.
     */
    public static final class ErrorSink {
        public void report(String tag, Throwable error) {
            android.util.Log.w("AdsRuntime", tag, error);
        }
    }
}
