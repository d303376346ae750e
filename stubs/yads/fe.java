// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.fe); only the members the app code calls.
package yads;

public class fe {
    public static Object a(yads.fe p0) {
        return kotlin.Unit.INSTANCE;
    }
}
