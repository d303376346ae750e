// Stand-in for the bundled data-transport library's HTTP request of the CCT backend: url, body, api key and cookie.
package unnamed;

import java.net.URL;

public class BackendRequest {
    public final URL url;
    public final LogBatch body;
    public final String apiKey;
    public final String cookie;

    public BackendRequest(URL url, LogBatch body, String apiKey, String cookie) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
        this.cookie = cookie;
    }
}
