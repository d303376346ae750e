// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.ac6); only the members the app code calls.
package yads;

public class ac6 {
    public static Object a(yads.ac6 p0, yads.hc6 p1) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object a(yads.ac6 p0, yads.tb6 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
