// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.f42); only the members the app code calls.
package yads;

public class f42 {
    public static Object a(yads.f42 p0, yads.mw p1) {
        return kotlin.Unit.INSTANCE;
    }
}
