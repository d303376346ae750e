// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.gt1); only the members the app code calls.
package yads;

public class gt1 {
    public static Object a(yads.mt1 p0, yads.gt1 p1, yads.ct1 p2, boolean p3) {
        return kotlin.Unit.INSTANCE;
    }
    public static Object a(yads.ct1 p0, yads.d82 p1, yads.uh5 p2, Object p3) {
        return kotlin.Unit.INSTANCE;
    }
}
