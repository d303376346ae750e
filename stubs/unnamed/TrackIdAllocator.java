// Stand-in for the MPEG-TS track id generator, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface TrackIdAllocator {
}
