// Stand-in for the bundled data-transport library's HTTP response of the CCT backend.
package unnamed;

import java.net.URL;

public class BackendResponse {
    public BackendResponse(int code, URL redirectUrl, long nextRequestWaitMillis, String cookie) {
    }
}
