// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.pm3); only the members the app code calls.
package yads;

public class pm3 {
    public void a(ov2 request, tm3 listener) {
    }
}
