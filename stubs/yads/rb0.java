// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.rb0); only the members the app code calls.
package yads;

public class rb0 {
    public static Object a(yads.rb0 p0, yads.f34 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
