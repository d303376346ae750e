// Stand-in for report options, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class ReportOptions {
}
