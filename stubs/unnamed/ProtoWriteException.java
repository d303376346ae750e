// Stand-in for protobuf's write failure (CodedOutputStream.OutOfSpaceException's role): an IOException while writing.
package unnamed;

import java.io.IOException;

public class ProtoWriteException extends IOException {
    public ProtoWriteException(Throwable cause) {
        super(cause);
    }
}
