/*
 * Throws a checked InvalidProtocolBufferException from a method with no throws clause, using a
 * generic rethrow whose type parameter is inferred as RuntimeException.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

/** Fails a protobuf parse: throws InvalidProtocolBufferException with the message. */
public final class ProtoErrors {
    private ProtoErrors() {
    }

    public static void fail(String message) {
        // sneaky never returns; the throw only satisfies flow analysis.
        throw ProtoErrors.<RuntimeException>sneaky(new InvalidProtocolBufferException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
