// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.l74); only the members the app code calls.
package yads;

public class l74 {
    public static Object a(yads.l74 p0, yads.vz3 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
