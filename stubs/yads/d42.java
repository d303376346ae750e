// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.d42); only the members the app code calls.
package yads;

public class d42 {
    public static Object a(yads.d42 p0, yads.e42 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
