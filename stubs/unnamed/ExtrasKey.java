// Stand-in for androidx CreationExtras.Key.
package unnamed;

public final class ExtrasKey {
    public ExtrasKey(String name) {
    }
}
