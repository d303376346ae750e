// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.bo0); only the members the app code calls.
package yads;

public class bo0 {
    public static Object a(yads.bo0 p0) {
        return kotlin.Unit.INSTANCE;
    }
}
