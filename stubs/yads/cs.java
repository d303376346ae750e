// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.cs); only the members the app code calls.
package yads;

public class cs {
    public static Object a(yads.cs p0, java.lang.Throwable p1) {
        return kotlin.Unit.INSTANCE;
    }
}
