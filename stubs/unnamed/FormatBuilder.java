// Stand-in for the media player's Format.Builder (its metadata).
package unnamed;

public class FormatBuilder {
    public Metadata metadata;
}
