// Stands in for the Flutter embedding: the JSON message codec (JSONMessageCodec.INSTANCE).
package unnamed;

public final class JsonCodec implements ChannelCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    private JsonCodec() {
    }
}
