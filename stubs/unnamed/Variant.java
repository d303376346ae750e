// Stand-in for a small value class of a bundled ads library (MiscUtils' variantZero/One/Two constants): only the constructor is used.
package unnamed;

public final class Variant {
    public final int kind;

    public Variant(int kind) {
        this.kind = kind;
    }
}
