// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.bi); only the members the app code calls.
package yads;

public class bi {
    public static Object a(yads.ji p0, android.content.Context p1) {
        return kotlin.Unit.INSTANCE;
    }
}
