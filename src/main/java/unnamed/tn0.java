package unnamed;

/** kotlinx.serialization.json's Json instance under its obfuscated name: a is its configuration. */
public class tn0 {
    public JsonConfiguration a;
}
