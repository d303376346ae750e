// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.ej); only the members the app code calls.
package yads;

public class ej {
    public static Object a(yads.ej p0) {
        return kotlin.Unit.INSTANCE;
    }
}
