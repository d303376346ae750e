// Stand-in for androidx CreationExtras.Key.
package unnamed;

public final class ExtrasKey {
    public final String name;

    public ExtrasKey(String name) {
        this.name = name;
    }
}
