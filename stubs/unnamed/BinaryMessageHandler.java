// Stand-in for the Flutter binary message handler (BinaryMessenger.BinaryMessageHandler), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import java.nio.ByteBuffer;

public interface BinaryMessageHandler {
    void onMessage(ByteBuffer message, MessageReply reply);
}
