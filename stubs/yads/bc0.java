// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.bc0); only the members the app code calls.
package yads;

public class bc0 {
    public static Object a(yads.xb0 p0, java.lang.Throwable p1) {
        return kotlin.Unit.INSTANCE;
    }
}
