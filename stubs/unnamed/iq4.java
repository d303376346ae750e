// Stand-in for the media player's MdtaMetadataEntry (key a, value bytes) under its shrunk name.
package unnamed;

public class iq4 implements tv2 {
    public final String a;
    public final byte[] value;

    public iq4(String key, byte[] value) {
        this.a = key;
        this.value = value;
    }
}
