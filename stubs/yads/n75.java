// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.n75); only the members the app code calls.
package yads;

public class n75 {
    public static Object a(yads.n75 p0, Object p1, yads.j75 p2, Throwable p3) {
        return kotlin.Unit.INSTANCE;
    }
}
