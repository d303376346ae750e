// Stand-in for the media player's MdtaMetadataEntry (key a) under its shrunk name.
package unnamed;

public class iq4 implements MetadataEntry {
    public String a;
}
