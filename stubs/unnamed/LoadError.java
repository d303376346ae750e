// Stand-in for the ads SDK's load error (code, message, domain, cause, response info) built by TraceRecorder.fail.
package unnamed;

public final class LoadError {
    public LoadError(int code, String message, String domain, Object cause, Object responseInfo) {
    }
}
