// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.j26); only the members the app code calls.
package yads;

public class j26 {
    public static Object a(yads.j26 p0) {
        return kotlin.Unit.INSTANCE;
    }
}
