// Stand-in for the media player's Format.Builder under its shrunk name (k = metadata).
package unnamed;

public class jz5 {
    public Metadata k;
}
