// Stand-in for the Flutter embedding: StandardMethodCodec.INSTANCE; the in-process messenger passes values, not bytes, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import java.nio.ByteBuffer;

/**
 * Every codec method here throws UnsupportedOperationException, unlike Flutter's
 * StandardMethodCodec, which encodes and decodes method calls, results and errors as binary.
 */
public final class StandardCodecs {
    public static final MessageCodec methodCodec = new MessageCodec() {
        @Override
        public ByteBuffer encodeErrorDetails(String errorCode, String errorMessage, Object errorDetails) {
            throw new UnsupportedOperationException("binary method calls are not carried by the stand-in messenger");
        }

        @Override
        public ByteBuffer encodeResult(Object result) {
            throw new UnsupportedOperationException("binary method calls are not carried by the stand-in messenger");
        }

        @Override
        public ByteBuffer encodeError(String message, String details) {
            throw new UnsupportedOperationException("binary method calls are not carried by the stand-in messenger");
        }

        @Override
        public MethodCall decodeMessage(ByteBuffer message) {
            throw new UnsupportedOperationException("binary method calls are not carried by the stand-in messenger");
        }

        @Override
        public Object decodeResult(ByteBuffer envelope) {
            throw new UnsupportedOperationException("binary method calls are not carried by the stand-in messenger");
        }

        @Override
        public ByteBuffer encodeMessage(MethodCall call) {
            throw new UnsupportedOperationException("binary method calls are not carried by the stand-in messenger");
        }
    };

    private StandardCodecs() {
    }
}
