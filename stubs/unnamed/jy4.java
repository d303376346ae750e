// Stands in for the Flutter embedding: MethodCall under its obfuscated name (d = method, e = arguments, h = argument).
package unnamed;

public class jy4 extends MethodCall {
    public final String d;
    public final Object e;

    public jy4(String method, Object arguments) {
        super(method, arguments);
        this.d = method;
        this.e = arguments;
    }

    public <T> T h(String key) {
        return argument(key);
    }
}
