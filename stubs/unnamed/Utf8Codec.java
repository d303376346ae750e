// Stands in for the Flutter embedding: the UTF-8 string codec (StringCodec.INSTANCE) the JSON codecs use.
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class Utf8Codec {
    public static final Utf8Codec INSTANCE = new Utf8Codec();

    private Utf8Codec() {
    }

    /** The text as UTF-8 bytes in a direct buffer, ready to read (position 0). */
    public static ByteBuffer encode(String text) {
        if (text == null) {
            return null;
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        buffer.flip();
        return buffer;
    }

    /** The remaining bytes of the buffer read as UTF-8 text. */
    public static String decode(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        ByteBuffer view = buffer.duplicate();
        byte[] bytes = new byte[view.remaining()];
        view.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
