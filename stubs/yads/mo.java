// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.mo); only the members the app code calls.
package yads;

public class mo {
    public void b(ge2 request, np0 listener) {
    }
}
