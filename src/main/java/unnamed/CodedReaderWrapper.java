/*
 * Forwards each read to the protobuf CodedInputStream in stream, which must be set before the
 * first call; each read advances that stream's position.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/** protobuf's CodedInputStream under the name WireCodec uses; the reading is done by protobuf-javalite. */
public final class CodedReaderWrapper {
    public CodedInputStream stream;

    public int readTag() throws IOException {
        // Returns 0 at the end of input, which CodedInputReader.readTag turns into
        // Integer.MAX_VALUE.
        return this.stream.readTag();
    }

    public long readInt64() throws IOException {
        return this.stream.readInt64();
    }

    public long readFixed64() throws IOException {
        return this.stream.readFixed64();
    }

    public int readFixed32() throws IOException {
        return this.stream.readFixed32();
    }

    public ByteString readBytes() throws IOException {
        return this.stream.readBytes();
    }
}
