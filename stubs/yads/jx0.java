// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.jx0); only the members the app code calls.
package yads;

public class jx0 {
    public static Object a(yads.jx0 p0) {
        return kotlin.Unit.INSTANCE;
    }
}
