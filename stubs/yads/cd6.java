// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.cd6); only the members the app code calls.
package yads;

public class cd6 {
    public static Object a(yads.cd6 p0, yads.hc6 p1) {
        return kotlin.Unit.INSTANCE;
    }
    public static Object a(yads.cd6 p0) {
        return kotlin.Unit.INSTANCE;
    }
}
