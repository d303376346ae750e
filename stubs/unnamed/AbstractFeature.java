// Stand-in for the bundled library's feature base class that BaseFeature extends, made with a name and flags.
package unnamed;

public abstract class AbstractFeature {
    public AbstractFeature(String name, int flags) {
    }
}
