package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * protobuf's CodedInputStreamReader under the name WireCodec uses: reads field tags and values
 * from input. tag is the last tag read; readTag answers its field number, or Integer.MAX_VALUE at
 * the end of the input.
 */
public final class CodedInputReader {
    public CodedReaderWrapper input;
    public int tag;

    public int readTag() throws IOException {
        this.tag = this.input.readTag();
        return this.tag == 0 ? Integer.MAX_VALUE : this.tag >>> 3;
    }

    public void requireWireType(int wireType) throws IOException {
        if ((this.tag & 7) != wireType) {
            throw new InvalidProtocolBufferException.InvalidWireTypeException("Protocol message tag had invalid wire type.");
        }
    }

    public ByteSequence readBytes() throws IOException {
        requireWireType(2);
        return new ByteSequence(this.input.readBytes());
    }
}
