// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.w46); only the members the app code calls.
package yads;

public class w46 {
    public static Object a(android.widget.ImageView p0, android.view.View p1) {
        return kotlin.Unit.INSTANCE;
    }
}
