// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.ie1); only the members the app code calls.
package yads;

public class ie1 {
    public static Object a(yads.de1 p0) {
        return kotlin.Unit.INSTANCE;
    }
}
