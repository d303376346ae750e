// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.ic6); only the members the app code calls.
package yads;

public class ic6 {
    public static Object a(yads.ic6 p0) {
        return kotlin.Unit.INSTANCE;
    }
}
