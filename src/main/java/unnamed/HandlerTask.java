/*
 * VpnChannelHandler's jobs that need no call arguments. Kind 0 is the pause-file callback: it
 * runs on the file observer's thread and moves to the main thread, where the new pause state is
 * pushed. Kinds 1 (readTestServers) and 2 (getServerSelection) run on the handler's executor
 * through DispatchTask 11, which answers the Dart side with their result.
 */
package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HandlerTask implements ProbeAction, Runnable {
    /** The test-server list a tester puts in the app's external files directory. */
    public static final String TEST_SERVERS_FILE = "test_servers.json";

    public final VpnChannelHandler handler;
    public final int kind;

    public HandlerTask(VpnChannelHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                this.handler.mainHandler.post(this);
                return Unit.INSTANCE;
            case 1:
                return readTestServers();
            default:
                return MethodCallTask.readServerSelection(this.handler.activity);
        }
    }

    @Override
    public void run() {
        this.handler.onPauseChanged();
    }

    /**
     * The servers of test_servers.json (a JSON array of server maps, as "start" takes them), or an
     * empty list without the file. The list must pass the same checks as a start request.
     */
    public java.util.List readTestServers() {
        try {
            File dir = this.handler.activity.getExternalFilesDir(null);
            File file = dir != null ? new File(dir, TEST_SERVERS_FILE) : null;
            if (file == null || !file.isFile()) {
                return Collections.emptyList();
            }
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            ArrayList servers = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Map server = new LinkedHashMap();
                for (java.util.Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    server.put(key, item.get(key));
                }
                servers.add(server);
            }
            Map request = new LinkedHashMap();
            request.put("mode", "auto");
            request.put("servers", servers);
            CommonUtils.parseServerConfig(request);
            return servers;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
