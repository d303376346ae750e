// Stand-in for the ads SDK's model holder: wraps an inner model.
package unnamed;

public final class ModelHolder {
    public final Object inner;

    public ModelHolder(Object inner) {
        this.inner = inner;
    }
}
