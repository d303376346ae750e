// Stand-in for the media player's Metadata.Entry under its shrunk name.
package unnamed;

public interface tv2 {
}
