// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.dr1); only the members the app code calls.
package yads;

public class dr1 {
    public static Object a(yads.jr1 p0, boolean p1) {
        return kotlin.Unit.INSTANCE;
    }
}
