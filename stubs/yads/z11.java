// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.z11); only the members the app code calls.
package yads;

public class z11 {
    public static Object a(yads.px0 p0, Object p1, String p2, yads.uu5 p3) {
        return kotlin.Unit.INSTANCE;
    }
}
