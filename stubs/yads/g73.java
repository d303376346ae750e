// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.g73); only the members the app code calls.
package yads;

public class g73 {
    public static void b(g73 owner, String value, z8 listener) {
    }
}
