// Stands for a protobuf message as TypedHolder kind 4 writes it (protobuf's AbstractMessageLite; not the first-commit ProtoMessage.java, one concrete generated message, which stays out of the build); the work goes to protobuf-javalite's MessageLite.
package unnamed;

import com.google.protobuf.MessageLite;

public final class WireMessage {
    public MessageLite message;

    public int serializedSize(WireSchema schema) {
        return this.message.getSerializedSize();
    }
}
