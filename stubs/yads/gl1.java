// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.gl1); only the members the app code calls.
package yads;

public class gl1 {
    public static Object a(yads.zl1 p0, boolean p1) {
        return kotlin.Unit.INSTANCE;
    }
    public static Object a(yads.zl1 p0, yads.y61 p1, yads.nw p2, Object p3) {
        return kotlin.Unit.INSTANCE;
    }
}
