// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.xc1); only the members the app code calls.
package yads;

public class xc1 {
    public static Object a(yads.so1 p0, yads.y61 p1, yads.nw p2, Object p3) {
        return kotlin.Unit.INSTANCE;
    }
}
