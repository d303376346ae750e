// Stand-in for a library class the decompiled code names without import (DispatchFunction library case); only the called members.
package unnamed;

public class MetaSet {
    public final String[] names;
    public final Describable[] entries;

    public MetaSet(String[] names, Describable[] entries) {
        this.names = names;
        this.entries = entries;
    }
}
