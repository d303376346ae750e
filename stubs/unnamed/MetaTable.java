// Stand-in for a library class the decompiled code names without import (DispatchFunction library case); only the called members.
package unnamed;

public class MetaTable {
    public final String[] names;
    public final Describable[] values;

    public MetaTable(String[] names, Describable[] values) {
        this.names = names;
        this.values = values;
    }

    public Describable getEntry(int index) {
        return values[index];
    }
}
