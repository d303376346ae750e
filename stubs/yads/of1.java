// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.of1); only the members the app code calls.
package yads;

public class of1 {
    public static Object a(yads.mg1 p0, yads.d82 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
