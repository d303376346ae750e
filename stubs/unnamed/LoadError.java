// Stand-in for the ads SDK's load error (code, message, domain, cause, response info) built by TraceRecorder.fail.
package unnamed;

public final class LoadError {
    public final int code;
    public final String message;
    public final String domain;
    public final Object cause;
    public final Object responseInfo;

    public LoadError(int code, String message, String domain, Object cause, Object responseInfo) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.responseInfo = responseInfo;
    }
}
