// Stand-in for the media player's TextInformationFrame under its shrunk name.
package unnamed;

import java.util.List;

public class zs2 extends Id3Frame {
    public zs2(String id, String description, List<Object> values) {
        super(id);
    }
}
