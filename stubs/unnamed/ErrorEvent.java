// Stand-in for the ads SDK's error event (type, error) that TraceRecorder.dispatch sends to its AdEventSink.
package unnamed;

public final class ErrorEvent {
    public final int type;
    public final LoadError error;

    public ErrorEvent(int type, LoadError error) {
        this.type = type;
        this.error = error;
    }
}
