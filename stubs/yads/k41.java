// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.k41); only the members the app code calls.
package yads;

public class k41 {
    public static Object a(yads.zz4 p0, android.graphics.Bitmap p1) {
        return kotlin.Unit.INSTANCE;
    }
}
