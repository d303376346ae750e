// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.kz3); only the members the app code calls.
package yads;

public class kz3 {
    public static Object a(unnamed.he0 p0, yads.kz3 p1, yads.d82 p2, Object p3) {
        return kotlin.Unit.INSTANCE;
    }
}
