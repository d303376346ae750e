// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.wm3); only the members the app code calls.
package yads;

public class wm3 {
    public void a(xm3 request, cm3 listener) {
    }
}
