// Stand-in for a small value class of a bundled ads library (MiscUtils' variantZero/One/Two constants): only the constructor is used.
package unnamed;

public final class Variant {
    public Variant(int kind) {
    }

    // The crypto library's parameter variants (AesEaxParameters, XChaCha20Poly1305Parameters): a named value.
    public static final Variant EAX_NO_PREFIX = new Variant("NO_PREFIX");
    public static final Variant XCHACHA_NO_PREFIX = new Variant("NO_PREFIX");
    public String name;

    public Variant(String name) {
        this(0);
        this.name = name;
    }
}
