// Stand-in for the Flutter binary reply (BinaryMessenger.BinaryReply), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import java.nio.ByteBuffer;

public interface MessageReply {
    void reply(ByteBuffer reply);
}
