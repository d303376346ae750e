// Stand-in for the media player's Id3Frame.
package unnamed;

public abstract class Id3Frame implements MetadataEntry {
    protected Id3Frame(String id) {
    }
}
