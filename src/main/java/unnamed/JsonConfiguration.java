package unnamed;

/** kotlinx.serialization.json's JsonConfiguration (the json library is not on the class path). */
public final class JsonConfiguration {
    /** The naming strategy applied to class properties, or null for none. */
    public Object namingStrategy;
}
