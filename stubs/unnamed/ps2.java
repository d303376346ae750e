// Stand-in for the media player's CommentFrame under its shrunk name.
package unnamed;

public class ps2 extends Id3Frame {
    public ps2(String language, String description, String text) {
        super("COMM");
    }
}
