// Stand-in for the MPEG-TS section payload reader (SectionPayloadReader), a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface SectionPayloadHandler {
    void init(TimestampShifter adjuster, OutputSink output, TrackIdAllocator idAllocator);

    void consume(PacketBuffer data);
}
