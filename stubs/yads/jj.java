// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.jj); only the members the app code calls.
package yads;

public class jj {
    public static Object a(yads.nf2 p0, yads.nt3 p1) {
        return kotlin.Unit.INSTANCE;
    }
}
