// Stand-in for the ads SDK's event sink (send) that TraceRecorder.dispatch hands load errors to.
package unnamed;

public interface AdEventSink {
    void send(ErrorEvent event);
}
