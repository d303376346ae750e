// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.gx2); only the members the app code calls.
package yads;

public class gx2 {
    public static Object a(unnamed.AdEventTarget p0, yads.fx2 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
