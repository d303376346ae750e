// Stand-in for the media player's CommentFrame under its shrunk name.
package unnamed;

public class ps2 extends rs2 {
    public final String language;
    public final String description;
    public final String text;

    public ps2(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }
}
