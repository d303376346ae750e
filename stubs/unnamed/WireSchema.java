// Stands for protobuf's message Schema as TypedHolder kind 4 calls it (not the first-commit MessageSchema.java, protobuf's MessageSetSchema, which stays out of the build): writes a message's fields through the writer's stream with protobuf-javalite.
package unnamed;

import java.io.IOException;

public final class WireSchema {
    public void writeTo(Object message, TypedHolder writer) throws ProtoWriteException {
        try {
            ((WireMessage) message).message.writeTo(((ProtoWriter) writer.payload).output);
        } catch (IOException e) {
            throw new ProtoWriteException(e);
        }
    }
}
