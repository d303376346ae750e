package unnamed;

import java.net.HttpURLConnection;

/**
 * AutoCloseable view of an HTTP connection registered with a probe's Cleanup handle; kind 1 closes
 * it by disconnecting, which also aborts a request still waiting for its answer.
 */
public final class ConnectionFactory implements AutoCloseable {
    public final HttpURLConnection connection;
    public final int kind;

    public ConnectionFactory(HttpURLConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void close() {
        if (this.kind == 1) {
            this.connection.disconnect();
        }
    }
}
