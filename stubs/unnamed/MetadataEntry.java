// Stand-in for the media player's Metadata.Entry.
package unnamed;

public interface MetadataEntry {
}
