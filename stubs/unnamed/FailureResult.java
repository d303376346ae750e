// Stand-in for kotlin Result's failure box as the bundled webview plugin uses it.
package unnamed;

public class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
