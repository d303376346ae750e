// Stand-in for the ads SDK's tagged value: a kind and the model it wraps.
package unnamed;

public final class KindedValue {
    public final int kind;
    public final ModelHolder model;

    public KindedValue(int kind, ModelHolder model) {
        this.kind = kind;
        this.model = model;
    }
}
