// Stand-in for the bundled data-transport library's HTTP request of the CCT backend: url, body, api key and cookie.
package unnamed;

import java.net.URL;

public class BackendRequest {
    public URL url;
    public LogBatch body;
    public String apiKey;
    public String cookie;
}
