// Stand-in for the media player's TextInformationFrame under its shrunk name.
package unnamed;

import java.util.List;

public class zs2 extends rs2 {
    public final String description;
    public final List<Object> values;

    public zs2(String id, String description, List<Object> values) {
        super(id);
        this.description = description;
        this.values = values;
    }
}
