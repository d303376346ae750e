package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

/** protobuf's parse errors (InvalidProtocolBufferException) under the name WireCodec uses; both methods throw. */
public final class ProtocolErrors {
    private ProtocolErrors() {
    }

    public static void fail(String description) throws InvalidProtocolBufferException {
        throw new InvalidProtocolBufferException(description);
    }

    public static void invalidWireType() throws InvalidProtocolBufferException {
        throw new InvalidProtocolBufferException.InvalidWireTypeException("Protocol message tag had invalid wire type.");
    }
}
