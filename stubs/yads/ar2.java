// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.ar2); only the members the app code calls.
package yads;

public class ar2 {
    public static Object a(yads.jw0 p0) {
        return kotlin.Unit.INSTANCE;
    }
}
