// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.nw3); only the members the app code calls.
package yads;

public class nw3 {
    public static Object a(yads.n25 p0, yads.eb0 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
