// Stand-in for the data-transport library's product-id origin enum; ComplianceData uses EVENT_OVERRIDE.
package unnamed;

public enum ProductIdOrigin {
    EVENT_OVERRIDE
}
