// Stand-in for the ads SDK's activity listener interface (TraceRecorder.addListener/removeListener); no member is called.
package unnamed;

public interface ActivityListener {
}
