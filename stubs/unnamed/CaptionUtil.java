// Stand-in for the media player's caption helper (CeaUtil.consume): hands the remaining SEI bytes of a sample to every output.
package unnamed;

public final class CaptionUtil {
    private CaptionUtil() {
    }

    public static void consume(long timestamp, SampleBuffer data, SampleOutput[] outputs) {
        int length = data.data.length - data.position;
        for (SampleOutput output : outputs) {
            output.sampleData(timestamp, data.data, data.position, length);
        }
        data.position = data.data.length;
    }
}
