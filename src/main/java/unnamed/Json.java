package unnamed;

/** kotlinx.serialization.json's Json instance (the json library is not on the class path): configuration is its configuration. */
public class Json {
    public JsonConfiguration configuration;
}
