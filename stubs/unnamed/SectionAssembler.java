// Stand-in for the MPEG-TS section reader around a payload handler, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class SectionAssembler {
    public SectionAssembler(Object payloadReader) {
    }
}
