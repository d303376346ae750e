// Stand-in for the ads SDK flag provider: every flag has its default value (no remote flags here).
package unnamed;

public final class FlagProvider {
    public Object getValue(FlagKey key) {
        return key.defaultValue;
    }
}
