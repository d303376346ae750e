// Stand-in for the media player's MdtaMetadataEntry (its key).
package unnamed;

public class MdtaMetadataEntry implements MetadataEntry {
    public String key;
}
