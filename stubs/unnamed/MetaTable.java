// Stand-in for a library class the decompiled code names without import (DispatchFunction library case); only the called members.
package unnamed;

public class MetaTable {
    public String[] names;
    public Describable[] values;

    public Describable getEntry(int index) {
        return values[index];
    }
}
