package unnamed;

/** kotlinx.serialization JsonElement: a JSON value whose toString() is its JSON text. */
public abstract class JsonValue {
}
