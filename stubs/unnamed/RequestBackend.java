// Stand-in for the bundled data-transport library's backend request interface (the CCT backend's send).
package unnamed;

import java.io.IOException;

public interface RequestBackend {
    BackendResponse send(BackendRequest request) throws IOException;
}
