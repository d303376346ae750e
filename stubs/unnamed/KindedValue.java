// Stand-in for the ads SDK's tagged value: a kind and the model it wraps.
package unnamed;

public final class KindedValue {
    public KindedValue(int kind, ModelHolder model) {
    }
}
