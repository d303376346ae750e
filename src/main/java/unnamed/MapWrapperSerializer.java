/*
 * Converts JsonObjectValue instances to and from a map with string keys. StringKeyedMapSerializer
 * does the map work, with ElementSerializer handling the values, and the class reports the shared
 * ObjectMapDescriptor. ContextProvider checks the decoder or encoder before any work starts.
 */
package unnamed;

import java.util.Map;

public final class MapWrapperSerializer implements TypedSerializer {
    public static final ObjectMapDescriptor descriptor = ObjectMapDescriptor.INSTANCE;

    public static final MapWrapperSerializer instance = new MapWrapperSerializer();

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        ContextProvider.checkDecoder(decoder);
        TextSerializer keySerializer = TextSerializer.INSTANCE;
        ElementSerializer valueSerializer = ElementSerializer.INSTANCE;
        // A new map serializer is built on each call, and the decoded map becomes the content of
        // the returned wrapper.
        return new JsonObjectValue((Map) new StringKeyedMapSerializer(valueSerializer).deserialize(decoder));
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        JsonObjectValue value = (JsonObjectValue) obj;
        // getClass acts as a null check, so a null obj fails here before the encoder is checked or
        // written to.
        value.getClass();
        ContextProvider.checkEncoder(encoder);
        TextSerializer keySerializer = TextSerializer.INSTANCE;
        ElementSerializer valueSerializer = ElementSerializer.INSTANCE;
        new StringKeyedMapSerializer(valueSerializer).serialize(encoder, value);
    }
}
