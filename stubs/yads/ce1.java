// Stand-in for an obfuscated internal class of the bundled ads SDK (yads.ce1); only the members ImageResultMapper calls. No image is loaded in this build.
package yads;

public class ce1 {
    public static Object a(yads.pe1 p0, android.graphics.Bitmap p1) {
        return null;
    }

    public static Object a(yads.pe1 p0, android.graphics.drawable.Drawable p1) {
        return null;
    }
}
