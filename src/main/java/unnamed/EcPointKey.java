/*
 * Immutable elliptic-curve key that holds a point together with its parameters, source and
 * version. The overridden getters return the values fixed at construction.
 */
package unnamed;

import java.security.spec.ECPoint;

public final class EcPointKey extends EcKeyBase {
    public final EcKeySource source;
    public final ECPoint point;
    public final EcParams params;
    public final Integer version;

    public EcPointKey(EcKeySource ecKeySource, ECPoint eCPoint, EcParams ecParams, Integer num) {
        this.source = ecKeySource;
        this.point = eCPoint;
        this.params = ecParams;
        this.version = num;
    }

    @Override
    public final Integer getVersion() {
        return this.version;
    }

    @Override
    public final EcParams getParams() {
        return this.params;
    }

    @Override
    public final KeySource getSource() {
        // Returns the EcKeySource field through the broader KeySource return type.
        return this.source;
    }
}
