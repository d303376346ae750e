// Stand-in for the extractor output, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface OutputSink {
}
