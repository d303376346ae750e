// Stand-in for the bundled library's base class of DefaultValuesMap: a value table, a mode, and the map field asMap returns (no code here fills it).
package unnamed;

import java.util.Map;

public abstract class ValueMapBase {
    public final ValueTable table;
    public final int mode;
    public Map map;

    public ValueMapBase(ValueTable table, int mode) {
        this.table = table;
        this.mode = mode;
    }

    public abstract Map asMap();
}
