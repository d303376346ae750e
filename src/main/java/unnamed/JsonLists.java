package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads the outbound list out of an Xray JSON config (PingProbe's pingBatch request). */
public final class JsonLists {
    private JsonLists() {
    }

    /** The config's "outbounds" objects in order; empty when the config has none. */
    public static List toList(JSONObject config) {
        JSONArray outbounds = config.optJSONArray("outbounds");
        ArrayList list = new ArrayList();
        if (outbounds != null) {
            for (int i = 0; i < outbounds.length(); i++) {
                list.add(outbounds.opt(i));
            }
        }
        return list;
    }
}
