package unnamed;

/**
 * One VPN server of a start request, as CommonUtils.parseServerConfig validated it: a vless share
 * link (uri) with its host and port, display name, country code and priority.
 */
public final class Server {
    public final String id;
    public final String serverName;
    public final String countryCode;
    public final String uri;
    public final String host;
    public final int port;
    public final int priority;

    public Server(String id, String serverName, String country, String countryCode, String uri, String host, int port,
            int priority) {
        this.id = id;
        this.serverName = serverName;
        this.countryCode = countryCode;
        this.uri = uri;
        this.host = host;
        this.port = port;
        this.priority = priority;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * The vless share link.
     */
    public final String getLink() {
        return this.uri;
    }

    @Override
    public String toString() {
        return "Server(id=" + id + ", name=" + serverName + ", host=" + host + ", port=" + port + ")";
    }
}
