/*
 * Derives the parameters of a color appearance model once at class load, from a white point, a
 * cone-response matrix and a background luminance, and publishes them as STANDARD. The static
 * block maps the white into cone space, adapts it, compresses the responses and folds them into
 * the achromatic white response aw.
 */
package unnamed;

public final class ViewingConditions {
    public static final ViewingConditions STANDARD;

    public final float backgroundRatio;

    public final float aw;

    public final float brightnessInduction;
    public final float chromaticInduction;

    public final float lightnessInduction;

    public final float impactOfSurround;

    public final float[] rgbFactors;
    public final float luminanceFactor;
    public final float fourthRootLuminance;

    public final float zFactor;

    static {
        final float[] whitePoint = ColorSpaceData.WHITE_POINT;
        final float adaptingLuminance = (float) (ColorSpaceData.backgroundY() * 63.66197723675813 / 100.0);
        final float[][] matrix = ColorSpaceData.CONE_MATRIX;
        final float whiteX = whitePoint[0];
        final float whiteY = whitePoint[1];
        final float whiteZ = whitePoint[2];
        final float[] row0 = matrix[0];
        // Each cone response of the white is one matrix row dotted with the white point's X, Y and
        // Z.
        final float rW = row0[0] * whiteX + row0[1] * whiteY + row0[2] * whiteZ;
        final float[] row1 = matrix[1];
        final float gW = row1[0] * whiteX + row1[1] * whiteY + row1[2] * whiteZ;
        final float[] row2 = matrix[2];
        final float bW = whiteX * row2[0] + whiteY * row2[1] + whiteZ * row2[2];
        // Degree of adaptation, clamped to [0, 1]
        float d = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        final double temp = d;
        if (temp > 1.0) {
            d = 1.0F;
        } else if (temp < 0.0) {
            d = 0.0F;
        }
        // With d = 1 a channel factor is 100 divided by that white response, which is full
        // adaptation; with d = 0 it is 1, which is none.
        final float[] dScaled = {100.0F / rW * d + 1.0F - d, 100.0F / gW * d + 1.0F - d, 100.0F / bW * d + 1.0F - d};
        final float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        final float k4 = k * k * k * k;
        final float k4F = 1.0F - k4;
        // k = 1 / (5L + 1) falls toward 0 as the luminance L rises, shifting fl from the
        // L-weighted term to the cube-root term. At L = 0, k4 is 1 and fl is 0.
        final float fl = 0.1F * k4F * k4F * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        final float n = ColorSpaceData.backgroundY() / whitePoint[1];
        final double nValue = n;
        final float z = (float) Math.sqrt(nValue) + 1.48F;
        // With n = 1 these give z = 2.48 and nbb = 0.725; nbb is passed as both the brightness and
        // the chromatic induction.
        final float nbb = 0.725F / (float) Math.pow(nValue, 0.2);
        final float[] bb = {(float) Math.pow(dScaled[0] * fl * rW / 100.0, 0.42),
                (float) Math.pow(dScaled[1] * fl * gW / 100.0, 0.42), (float) Math.pow(dScaled[2] * fl * bW / 100.0, 0.42)};
        // Each compressed response is 400x / (x + 27.13), rising toward 400 as x grows.
        final float[] adaptedCodes = {bb[0] * 400.0F / (bb[0] + 27.13F), bb[1] * 400.0F / (bb[1] + 27.13F), 400.0F * bb[2] / (bb[2] + 27.13F)};
        final float aw = (adaptedCodes[2] * 0.05F + (adaptedCodes[0] * 2.0F + adaptedCodes[1])) * nbb;
        // The surround values 0.69 and 1.0 are fixed, and the fourth root of fl is stored
        // alongside fl.
        STANDARD = new ViewingConditions(n, aw, nbb, nbb, 0.69F, 1.0F, dScaled, fl, (float) Math.pow(fl, 0.25), z);
    }

    public ViewingConditions(final float backgroundRatio, final float achromaticResponse, final float brightnessInduction, final float chromaticInduction, final float lightnessInduction, final float impactOfSurround, final float[] rgbFactors, final float luminanceFactor, final float fourthRootLuminance, final float zFactor) {
        this.backgroundRatio = backgroundRatio;
        aw = achromaticResponse;
        this.brightnessInduction = brightnessInduction;
        this.chromaticInduction = chromaticInduction;
        this.lightnessInduction = lightnessInduction;
        this.impactOfSurround = impactOfSurround;
        this.rgbFactors = rgbFactors;
        this.luminanceFactor = luminanceFactor;
        this.fourthRootLuminance = fourthRootLuminance;
        this.zFactor = zFactor;
    }
}
