// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.hx4); only the members the app code calls.
package yads;

public class hx4 {
    public static Object a(yads.hx4 p0) {
        return kotlin.Unit.INSTANCE;
    }
}
