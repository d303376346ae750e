// Stand-in for kotlin Result's failure box as the bundled webview plugin uses it.
package unnamed;

public class FailureResult {
    public FailureResult(Throwable exception) {
    }
}
