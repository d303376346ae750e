// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.e82); only the members the app code calls.
package yads;

public class e82 {
    public static Object a(yads.e82 p0, yads.uu5 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
