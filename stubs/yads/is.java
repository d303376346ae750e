// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.is); only the members the app code calls.
package yads;

public class is {
    public static Object a(yads.za0 p0, yads.yi p1) {
        return kotlin.Unit.INSTANCE;
    }
}
