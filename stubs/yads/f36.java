// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.f36); only the members the app code calls.
package yads;

public class f36 {
    public void b(ge2 request, np0 listener) {
    }
}
