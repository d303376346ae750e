package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

/** Fails a protobuf parse: throws InvalidProtocolBufferException with the message. */
public final class ProtoLog {
    private ProtoLog() {
    }

    public static void error(String message) {
        throw ProtoLog.<RuntimeException>sneaky(new InvalidProtocolBufferException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
