// Stand-in for the ads SDK's model holder: wraps an inner model.
package unnamed;

public final class ModelHolder {
    public Object inner;
}
