// Stand-in for the data-transport library's privacy context that ComplianceData wraps; only equals/hashCode/toString (Object's) are used.
package unnamed;

public class PrivacyContext {
}
