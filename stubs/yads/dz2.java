// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.dz2); only the members the app code calls.
package yads;

public class dz2 {
    public static Object a(yads.dz2 p0, yads.g6 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
