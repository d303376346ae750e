// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.u51); only the members the app code calls.
package yads;

public class u51 {
    public static Object a(yads.u51 p0, yads.o51 p1, yads.d82 p2, Object p3) {
        return kotlin.Unit.INSTANCE;
    }
}
