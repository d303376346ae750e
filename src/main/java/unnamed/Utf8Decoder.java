package unnamed;

import com.google.protobuf.ByteString;

/** Protobuf's Utf8 (package-private there): strict UTF-8 decoding of a byte range. */
public final class Utf8Decoder {
    private Utf8Decoder() {
    }

    public static String decodeUtf8(byte[] bytes, int offset, int length) {
        ByteString data = ByteString.copyFrom(bytes, offset, length);
        if (!data.isValidUtf8()) {
            ProtoErrors.fail("Protocol message had invalid UTF-8.");
        }
        return data.toStringUtf8();
    }
}
