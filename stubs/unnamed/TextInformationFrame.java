// Stand-in for the media player's TextInformationFrame.
package unnamed;

import java.util.List;

public class TextInformationFrame extends Id3Frame {
    public TextInformationFrame(String id, String description, List<Object> values) {
        super(id);
    }
}
