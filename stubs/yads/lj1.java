// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.lj1); only the members the app code calls.
package yads;

public class lj1 {
    public static Object a(yads.lj1 p0, yads.x72 p1, yads.d82 p2, long p3) {
        return kotlin.Unit.INSTANCE;
    }
}
