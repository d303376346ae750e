package unnamed;

/** kotlinx.serialization's JsonPrimitive (the json library is not on the class path): getContent() is the content, isString() tells whether it is a string. */
public abstract class JsonPrimitive {
    public abstract String getContent();

    public abstract boolean isString();
}
