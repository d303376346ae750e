// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.uv3); only the members the app code calls.
package yads;

public class uv3 {
    public static void a(uv3 owner, n25 request, eb0 listener) {
    }
}
