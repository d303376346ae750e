// Stand-in for the media player's SEI reader state (SeiReader): the caption track outputs; TypedHolder's onPacket called it MethodChannelHandle.
package unnamed;

public final class SeiReader {
    public SampleOutput[] outputs;
}
