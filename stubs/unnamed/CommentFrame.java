// Stand-in for the media player's CommentFrame.
package unnamed;

public class CommentFrame extends Id3Frame {
    public CommentFrame(String language, String description, String text) {
        super("COMM");
    }
}
