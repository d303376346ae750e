// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.mc0); only the members the app code calls.
package yads;

public class mc0 {
    public static Object a(yads.mc0 p0, yads.f34 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
