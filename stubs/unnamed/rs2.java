// Stand-in for the media player's Id3Frame under its shrunk name.
package unnamed;

public abstract class rs2 implements MetadataEntry {
    protected rs2(String id) {
    }
}
