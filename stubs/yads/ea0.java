// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.ea0); only the members the app code calls.
package yads;

public class ea0 {
    public static Object a(yads.ea0 p0) {
        return kotlin.Unit.INSTANCE;
    }
}
