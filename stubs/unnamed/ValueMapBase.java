// Stand-in for the bundled library's base class of DefaultValuesMap, made with a value table and a mode: the map field asMap returns (no code here fills it).
package unnamed;

import java.util.Map;

public abstract class ValueMapBase {
    public Map map;

    public ValueMapBase(ValueTable table, int mode) {
    }

    public abstract Map asMap();
}
