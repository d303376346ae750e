// Stands for protobuf's CodedOutputStream under the name TypedHolder kind 4 writes through; the work goes to the real protobuf-javalite stream.
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class ProtoWriter {
    public CodedOutputStream output;
    /** The Writer adapter (TypedHolder kind 4) linked to this stream. */
    public TypedHolder wrapper;

    public void writeTag(int fieldNumber, int wireType) throws ProtoWriteException {
        try {
            this.output.writeTag(fieldNumber, wireType);
        } catch (IOException e) {
            throw new ProtoWriteException(e);
        }
    }

    /** writeUInt32NoTag */
    public void writeUInt32(int value) throws ProtoWriteException {
        try {
            this.output.writeUInt32NoTag(value);
        } catch (IOException e) {
            throw new ProtoWriteException(e);
        }
    }
}
