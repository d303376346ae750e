// Stand-in for the MPEG-TS timestamp adjuster, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public interface TimestampShifter {
}
