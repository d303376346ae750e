// Stand-in for androidx core's color-appearance constants (CamUtils): the D65 white point, the XYZ to cone-response matrix and the luminance of L* = 50.
package unnamed;

public final class ColorSpaceData {
    public static final float[] WHITE_POINT = {95.047f, 100.0f, 108.883f};
    public static final float[][] CONE_MATRIX = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    private ColorSpaceData() {
    }

    /** Relative luminance Y of the L* = 50 background: 100 * ((50 + 16) / 116)^3. */
    public static float backgroundY() {
        return (float) Math.pow((50.0 + 16.0) / 116.0, 3.0) * 100.0f;
    }
}
