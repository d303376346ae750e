// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.h51); only the members the app code calls.
package yads;

public class h51 {
    public static Object a(yads.lj1 p0, yads.px0 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
