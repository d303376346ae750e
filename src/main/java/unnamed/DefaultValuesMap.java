/*
 * Keeps one shared DEFAULT instance built from ValueTable.DEFAULT with mode 0; asMap returns the
 * inherited map field itself.
 */
package unnamed;

import java.util.Map;

public final class DefaultValuesMap extends ValueMapBase {
    public static final DefaultValuesMap DEFAULT;

    static {
        DEFAULT = new DefaultValuesMap(ValueTable.DEFAULT, 0);
    }

    public DefaultValuesMap(ValueTable table, int mode) {
        super(table, mode);
    }

    @Override
    public final Map asMap() {
        return map;
    }
}
