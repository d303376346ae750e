// Stand-in for a library class the decompiled code names without import (DispatchFunction library case); only the called members.
package unnamed;

public class TagFactory {
    public final int tag;

    public TagFactory(int tag) {
        this.tag = tag;
    }
}
