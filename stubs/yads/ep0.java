// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.ep0); only the members the app code calls.
package yads;

public class ep0 {
    public static Object a(yads.ep0 p0, android.graphics.Bitmap p1) {
        return kotlin.Unit.INSTANCE;
    }
}
