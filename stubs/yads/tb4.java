// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.tb4); only the members the app code calls.
package yads;

public class tb4 {
    public static Object a(yads.nx5 p0, yads.tb4 p1, String p2, yads.ur2 p3) {
        return kotlin.Unit.INSTANCE;
    }
}
