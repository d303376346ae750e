/*
 * Converts method calls, results and errors to and from ByteBuffers, with one encoder or decoder
 * per message kind.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface MessageCodec {
    ByteBuffer encodeErrorDetails(String str, String str2, Object obj);

    ByteBuffer encodeResult(Object obj);

    ByteBuffer encodeError(String str, String str2);

    MethodCall decodeMessage(ByteBuffer byteBuffer);

    Object decodeResult(ByteBuffer byteBuffer);

    ByteBuffer encodeMessage(MethodCall methodCall);
}
