// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.tn3); only the members the app code calls.
package yads;

public class tn3 {
    public static void a(tn3 owner, u56 request, r56 listener) {
    }
}
