// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.pd6); only the members the app code calls.
package yads;

public class pd6 {
    public static Object a(yads.pd6 p0, yads.hc6 p1) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object a(yads.pd6 p0, yads.nd6 p1) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object a(yads.pd6 p0, yads.tb6 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
