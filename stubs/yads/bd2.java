// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.bd2); only the members the app code calls.
package yads;

public class bd2 {
    public static Object a(yads.bd2 p0, int p1) {
        return kotlin.Unit.INSTANCE;
    }
}
