package unnamed;

import com.google.protobuf.ByteString;

/** ByteString under its shrunk name: d is the empty string, x copies a range. */
public final class sj5 {
    public static final ByteString d = ByteString.EMPTY;

    private sj5() {
    }

    public static ByteString x(byte[] bytes, int offset, int length) {
        return ByteString.copyFrom(bytes, offset, length);
    }
}
