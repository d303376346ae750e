// Stands in for the Flutter embedding: JSONUtil.wrap, which turns a Java value into a JSON value.
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonWrapper {
    private JsonWrapper() {
    }

    /**
     * null becomes JSONObject.NULL; JSON values, booleans, numbers, characters and strings stay;
     * collections and arrays become JSONArrays and maps JSONObjects, their members wrapped in turn;
     * other java.* values become their text. Anything else cannot be wrapped and gives null.
     */
    public static Object wrap(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof JSONArray || value instanceof JSONObject || value.equals(JSONObject.NULL)) {
            return value;
        }
        try {
            if (value instanceof Collection) {
                JSONArray array = new JSONArray();
                for (Object item : (Collection) value) {
                    array.put(wrap(item));
                }
                return array;
            }
            if (value.getClass().isArray()) {
                JSONArray array = new JSONArray();
                int length = Array.getLength(value);
                for (int i = 0; i < length; i++) {
                    array.put(wrap(Array.get(value, i)));
                }
                return array;
            }
            if (value instanceof Map) {
                JSONObject object = new JSONObject();
                for (Object entry : ((Map) value).entrySet()) {
                    Map.Entry pair = (Map.Entry) entry;
                    object.put(String.valueOf(pair.getKey()), wrap(pair.getValue()));
                }
                return object;
            }
            if (value instanceof Boolean || value instanceof Byte || value instanceof Character
                    || value instanceof Double || value instanceof Float || value instanceof Integer
                    || value instanceof Long || value instanceof Short || value instanceof String) {
                return value;
            }
            if (value.getClass().getPackage() != null && value.getClass().getPackage().getName().startsWith("java.")) {
                return value.toString();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
