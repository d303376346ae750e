/*
 * Base for features that carry no name or value, passing null and 0 to AbstractFeature.
 */
package unnamed;

public abstract class BaseFeature extends AbstractFeature implements Feature {
    public static final int defaultFlags = 0;

    protected BaseFeature() {
        super(null, 0);
    }
}
