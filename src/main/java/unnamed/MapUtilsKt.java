package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** kotlin mapOf(pairs...), and org.json objects/arrays built from pairs and iterables. */
public final class MapUtilsKt {
    private MapUtilsKt() {
    }

    public static Map mapOf(KeyValue[] pairs) {
        return MapsKt.mapOf(KeyValue.toPairs(pairs));
    }

    /** A JSONObject holding each pair as a member, in order; a null value leaves the name out. */
    public static JSONObject jsonObjectOf(KeyValue[] pairs) {
        JSONObject object = new JSONObject();
        try {
            for (KeyValue pair : pairs) {
                object.put((String) pair.first, pair.second);
            }
        } catch (JSONException e) {
            // only a non-finite number gets here
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    public static JSONObject toJsonObject(KeyValue... pairs) {
        return jsonObjectOf(pairs);
    }

    public static JSONObject toJson(KeyValue... pairs) {
        return jsonObjectOf(pairs);
    }

    /** A JSONArray holding the values in order. */
    public static JSONArray toJsonArray(Iterable values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.put(value);
        }
        return array;
    }

    public static JSONArray toArray(Iterable values) {
        return toJsonArray(values);
    }
}
