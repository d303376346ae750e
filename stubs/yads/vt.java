// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.vt); only the members the app code calls.
package yads;

public class vt {
    public static void a(vt owner, g6 request, unnamed.Function1 callback) {
    }
}
