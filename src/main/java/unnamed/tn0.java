package unnamed;

/** kotlinx.serialization.json's Json instance under its obfuscated name: a is its configuration. */
public class tn0 {
    public final bo0 a;

    public tn0(bo0 a) {
        this.a = a;
    }
}
