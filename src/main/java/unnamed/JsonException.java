package unnamed;

import kotlinx.serialization.SerializationException;

/** kotlinx.serialization.json's JsonException (the json library is not on the class path). */
public class JsonException extends SerializationException {
    public JsonException(String message) {
        super(message);
    }
}
