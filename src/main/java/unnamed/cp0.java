package unnamed;

/** kotlinx.serialization's JsonPrimitive under its shrunk name: a() is the content, b() tells whether it is a string. */
public abstract class cp0 {
    public abstract String a();

    public abstract boolean b();
}
