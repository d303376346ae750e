// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.gu1); only the members the app code calls.
package yads;

public class gu1 {
    public static Object a(yads.c32 p0, android.text.Spanned p1) {
        return kotlin.Unit.INSTANCE;
    }
}
