package unnamed;

import kotlinx.serialization.SerializationException;

/** kotlinx.serialization.json's JsonException under its obfuscated name. */
public class po0 extends SerializationException {
    public po0(String message) {
        super(message);
    }
}
