// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.bv5); only the members the app code calls.
package yads;

public class bv5 {
    public static Object a(yads.bv5 p0, yads.uu5 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
