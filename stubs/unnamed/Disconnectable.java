// Stand-in for the ads SDK's service connection interface (TraceRecorder.releaseResources).
package unnamed;

public interface Disconnectable {
    void disconnect();
}
