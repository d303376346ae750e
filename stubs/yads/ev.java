// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.ev); only the members the app code calls.
package yads;

public class ev {
    public static Object a(yads.jc0 p0, yads.dx4 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
