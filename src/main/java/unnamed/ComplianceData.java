/*
 * Value object wrapping a PrivacyContext, with the product id origin fixed at EVENT_OVERRIDE for
 * every instance. equals, hashCode and toString therefore vary only with privacyContext.
 */
package unnamed;

public final class ComplianceData extends ComplianceBase {
    public final PrivacyContext privacyContext;

    public ComplianceData(PrivacyContext privacyContext) {
        super();
        this.privacyContext = privacyContext;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ComplianceBase)) {
            return false;
        }
        // Two instances compare equal exactly when their privacy contexts are equal, because the
        // origin is the same constant on both sides.
        PrivacyContext otherContext = ((ComplianceData) (ComplianceBase) obj).privacyContext;
        if (this.privacyContext.equals(otherContext)) {
            return ProductIdOrigin.EVENT_OVERRIDE.equals(ProductIdOrigin.EVENT_OVERRIDE);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the multiply-by-1000003 and XOR pattern in declaration order.
        // The trailing ^ 0 leaves the result unchanged, so equal privacy contexts give equal
        // hashes.
        return (((this.privacyContext.hashCode() ^ 1000003) * 1000003) ^ ProductIdOrigin.EVENT_OVERRIDE.hashCode()) ^ 0;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ComplianceData{privacyContext=");
        stringBuilder.append(this.privacyContext);
        stringBuilder.append(", productIdOrigin=");
        stringBuilder.append(ProductIdOrigin.EVENT_OVERRIDE);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
