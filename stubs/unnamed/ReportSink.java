// Stand-in for a report destination, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface ReportSink {
}
