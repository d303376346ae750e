// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.ag3); only the members the app code calls.
package yads;

public class ag3 {
    public static Object a(yads.ag3 p0) {
        return kotlin.Unit.INSTANCE;
    }
}
