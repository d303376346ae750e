package unnamed;

/** kotlinx.serialization.json's JsonConfiguration under its obfuscated name. */
public final class bo0 {
    /** The naming strategy applied to class properties, or null for none. */
    public Object namingStrategy;
}
