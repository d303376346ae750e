// Stands in for the Flutter embedding: a method call (io.flutter.plugin.common.MethodCall).
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * The value under key when the arguments are a map (or JSON object); null without arguments.
     */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (this.arguments == null) {
            return null;
        }
        if (this.arguments instanceof Map) {
            return (T) ((Map<?, ?>) this.arguments).get(key);
        }
        if (this.arguments instanceof JSONObject) {
            return (T) ((JSONObject) this.arguments).opt(key);
        }
        throw new ClassCastException();
    }
}
