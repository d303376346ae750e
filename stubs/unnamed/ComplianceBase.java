// Stand-in for the data-transport library's ComplianceData base class that ComplianceData extends; no member is used.
package unnamed;

public abstract class ComplianceBase {
}
