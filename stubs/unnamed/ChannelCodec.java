// Stands in for the Flutter embedding: a message codec (MessageCodec); the in-process messenger passes values as they are.
package unnamed;

public interface ChannelCodec {
    /**
     * Binary decoding of an incoming message (CompositeHandler's message channel handler); the
     * in-process messenger never carries bytes.
     */
    default Object decode(java.nio.ByteBuffer message) {
        throw new UnsupportedOperationException("binary messages are not carried by the stand-in messenger");
    }
}
