// Stand-in for the bundled data-transport library's HTTP response of the CCT backend.
package unnamed;

import java.net.URL;

public class BackendResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestWaitMillis;
    public final String cookie;

    public BackendResponse(int code, URL redirectUrl, long nextRequestWaitMillis, String cookie) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
        this.cookie = cookie;
    }
}
