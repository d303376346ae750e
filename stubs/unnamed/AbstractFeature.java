// Stand-in for the bundled library's feature base class that BaseFeature extends: it keeps a name and flags.
package unnamed;

public abstract class AbstractFeature {
    public final String name;
    public final int flags;

    public AbstractFeature(String name, int flags) {
        this.name = name;
        this.flags = flags;
    }
}
