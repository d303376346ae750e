// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.fz2); only the members the app code calls.
package yads;

public class fz2 {
    public static Object a(yads.nf2 p0, yads.s8 p1, yads.go3 p2, yads.nt3 p3) {
        return kotlin.Unit.INSTANCE;
    }
}
