/*
 * Single-method contract that turns a CompositeHandler into a DisplayModel.
 */
package unnamed;

public interface Transformer {
    public DisplayModel transform(CompositeHandler compositeHandler);
}
