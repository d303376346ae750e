package unnamed;

import com.google.protobuf.ByteString;

/** Protobuf's Utf8 under its shrunk name: strict UTF-8 decoding of a byte range. */
public final class em5 {
    private em5() {
    }

    public static String c(byte[] bytes, int offset, int length) {
        ByteString data = ByteString.copyFrom(bytes, offset, length);
        if (!data.isValidUtf8()) {
            ProtoLog.error("Protocol message had invalid UTF-8.");
        }
        return data.toStringUtf8();
    }
}
