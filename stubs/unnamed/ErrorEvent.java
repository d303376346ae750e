// Stand-in for the ads SDK's error event (type, error) that TraceRecorder.dispatch sends to its AdEventSink.
package unnamed;

public final class ErrorEvent {
    public ErrorEvent(int type, LoadError error) {
    }
}
