// Stand-in for the ads SDK's load-failure context (source) read by TraceRecorder.fail.
package unnamed;

public class FailureContext {
    public String source;
}
