// Stand-in for a progress listener, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface ProgressSink {
}
