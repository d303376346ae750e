// Stand-in for the Xray core's gomobile entry point libXray.LibXray (native library not served here).
package libXray;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Does the work of the core's API from its input: invoke takes {method, payload} and answers
 * {success, data, error}. convertShareLinksToXrayJson turns vless:// share links into outbounds,
 * pingBatch measures a TCP connect to each config's server, runXray/stopXray/getXrayState keep
 * the running state, setDNS checks the bootstrap resolver's address; the registered controllers
 * are not called back. Nothing is routed: there is no packet engine behind the TUN descriptor.
 */
public abstract class LibXray {
    private static final Object LOCK = new Object();
    private static boolean running;

    public static void registerDialerController(DialerController controller) {
    }

    public static void registerListenerController(Object controller) {
    }

    /**
     * Sets the resolver the core uses before the tunnel exists ("ip:port" or "[ipv6]:port").
     */
    public static void setDNS(DialerController controller, String server) throws Exception {
        int colon = server.lastIndexOf(':');
        if (controller == null || colon <= 0 || colon == server.length() - 1) {
            throw new Exception("invalid dns server: " + server);
        }
        int port = Integer.parseInt(server.substring(colon + 1));
        if (port < 1 || port > 65535) {
            throw new Exception("invalid dns port: " + server);
        }
    }

    public static void resetDNS() {
    }

    public static String invoke(String requestJson) {
        JSONObject response = new JSONObject();
        try {
            JSONObject request = new JSONObject(requestJson);
            String method = request.getString("method");
            Object payloadValue = request.opt("payload");
            JSONObject payload = payloadValue instanceof JSONObject ? (JSONObject) payloadValue
                    : payloadValue instanceof String && !((String) payloadValue).isEmpty() ? new JSONObject((String) payloadValue)
                    : new JSONObject();
            Object data;
            switch (method) {
                case "convertShareLinksToXrayJson":
                    data = convertShareLinks(payload.optString("text"));
                    break;
                case "pingBatch":
                    data = pingBatch(payload);
                    break;
                case "runXray":
                    data = runXray(payload);
                    break;
                case "stopXray":
                    synchronized (LOCK) {
                        running = false;
                    }
                    data = new JSONObject();
                    break;
                case "getXrayState":
                    synchronized (LOCK) {
                        data = new JSONObject().put("running", running);
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unknown method: " + method);
            }
            response.put("success", true);
            response.put("data", data);
        } catch (Exception e) {
            try {
                response.put("success", false);
                response.put("error", String.valueOf(e.getMessage()));
            } catch (JSONException ignored) {
                // put with a String value cannot fail
            }
        }
        return response.toString();
    }

    private static JSONObject runXray(JSONObject payload) throws JSONException {
        JSONObject config = new JSONObject(payload.getString("xrayJson"));
        JSONArray outbounds = config.optJSONArray("outbounds");
        if (outbounds == null || outbounds.length() == 0) {
            throw new IllegalArgumentException("no valid outbound found");
        }
        JSONArray inbounds = config.optJSONArray("inbounds");
        if (inbounds != null) {
            for (int i = 0; i < inbounds.length(); i++) {
                JSONObject inbound = inbounds.getJSONObject(i);
                if ("tun".equals(inbound.optString("protocol"))) {
                    JSONObject env = config.optJSONObject("env");
                    String fd = env != null ? env.optString("xray.tun.fd", "") : "";
                    if (fd.isEmpty() || Integer.parseInt(fd) < 0) {
                        throw new IllegalArgumentException("tun inbound without xray.tun.fd");
                    }
                }
            }
        }
        synchronized (LOCK) {
            if (running) {
                throw new IllegalStateException("xray is already running");
            }
            running = true;
        }
        return new JSONObject();
    }

    private static JSONObject pingBatch(JSONObject payload) throws JSONException {
        JSONArray configs = payload.getJSONArray("configs");
        int timeoutSeconds = Math.max(1, payload.optInt("timeout", 5));
        JSONArray results = new JSONArray();
        for (int i = 0; i < configs.length(); i++) {
            JSONObject item = new JSONObject();
            try {
                JSONObject config = new JSONObject(configs.getJSONObject(i).getString("xrayJson"));
                InetSocketAddress target = serverOf(config);
                long start = System.nanoTime();
                try (Socket socket = new Socket()) {
                    socket.connect(target, timeoutSeconds * 1000);
                }
                item.put("success", true);
                item.put("delay", (System.nanoTime() - start) / 1000000L);
            } catch (java.net.SocketTimeoutException e) {
                item.put("success", false);
                item.put("delay", 11000L);
                item.put("error", "context deadline exceeded");
            } catch (Exception e) {
                item.put("success", false);
                item.put("error", String.valueOf(e.getMessage()));
            }
            results.put(item);
        }
        return new JSONObject().put("results", results);
    }

    private static InetSocketAddress serverOf(JSONObject config) throws JSONException {
        JSONArray outbounds = config.getJSONArray("outbounds");
        for (int i = 0; i < outbounds.length(); i++) {
            JSONObject settings = outbounds.getJSONObject(i).optJSONObject("settings");
            JSONArray vnext = settings != null ? settings.optJSONArray("vnext") : null;
            if (vnext != null && vnext.length() > 0) {
                JSONObject server = vnext.getJSONObject(0);
                return new InetSocketAddress(server.getString("address"), server.getInt("port"));
            }
        }
        throw new IllegalArgumentException("no valid outbound found");
    }

    private static JSONObject convertShareLinks(String text) throws Exception {
        JSONArray outbounds = new JSONArray();
        for (String line : text.split("\\s+")) {
            if (line.isEmpty()) {
                continue;
            }
            if (!line.startsWith("vless://")) {
                throw new IllegalArgumentException("unsupported share format");
            }
            outbounds.put(vlessOutbound(line, outbounds.length() == 0 ? "proxy" : "proxy" + outbounds.length()));
        }
        if (outbounds.length() == 0) {
            throw new IllegalArgumentException("no valid outbound found");
        }
        return new JSONObject().put("outbounds", outbounds);
    }

    private static JSONObject vlessOutbound(String link, String tag) throws Exception {
        URI uri = new URI(link);
        String host = uri.getHost();
        int port = uri.getPort();
        String id = uri.getUserInfo();
        if (host == null || port < 1 || id == null || id.isEmpty()) {
            throw new IllegalArgumentException("unsupported share format");
        }
        if (host.startsWith("[") && host.endsWith("]")) {
            host = host.substring(1, host.length() - 1);
        }
        Map query = new LinkedHashMap();
        String rawQuery = uri.getRawQuery();
        if (rawQuery != null) {
            for (String part : rawQuery.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8.name()),
                            URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8.name()));
                }
            }
        }
        JSONObject user = new JSONObject().put("id", id).put("encryption", value(query, "encryption", "none"));
        if (query.containsKey("flow")) {
            user.put("flow", query.get("flow"));
        }
        JSONObject server = new JSONObject().put("address", host).put("port", port)
                .put("users", new JSONArray().put(user));
        String network = value(query, "type", "tcp");
        String security = value(query, "security", "none");
        JSONObject stream = new JSONObject().put("network", network).put("security", security);
        if (security.equals("reality")) {
            stream.put("realitySettings", new JSONObject()
                    .put("serverName", value(query, "sni", ""))
                    .put("fingerprint", value(query, "fp", "chrome"))
                    .put("publicKey", value(query, "pbk", ""))
                    .put("shortId", value(query, "sid", ""))
                    .put("spiderX", value(query, "spx", "")));
        } else if (security.equals("tls")) {
            stream.put("tlsSettings", new JSONObject()
                    .put("serverName", value(query, "sni", host))
                    .put("fingerprint", value(query, "fp", "chrome")));
        }
        if (network.equals("xhttp") || network.equals("splithttp")) {
            stream.put("xhttpSettings", new JSONObject().put("path", value(query, "path", "/")).put("host", value(query, "host", "")));
        } else if (network.equals("ws")) {
            stream.put("wsSettings", new JSONObject().put("path", value(query, "path", "/")));
        } else if (network.equals("grpc")) {
            stream.put("grpcSettings", new JSONObject().put("serviceName", value(query, "serviceName", "")));
        }
        return new JSONObject().put("tag", tag).put("protocol", "vless")
                .put("settings", new JSONObject().put("vnext", new JSONArray().put(server)))
                .put("streamSettings", stream);
    }

    private static String value(Map query, String key, String fallback) {
        Object value = query.get(key);
        return value != null ? value.toString() : fallback;
    }
}
