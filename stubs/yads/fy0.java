// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.fy0); only the members the app code calls.
package yads;

public class fy0 {
    public static Object a(yads.fy0 p0, android.view.View p1, yads.b51 p2, boolean p3) {
        return kotlin.Unit.INSTANCE;
    }
}
