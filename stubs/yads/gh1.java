// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.gh1); only the members the app code calls.
package yads;

public class gh1 {
    public static void a(unnamed.ProbeAction action, gh1 owner, String value) {
    }
}
