// Stand-in for a library class the decompiled code names without import (DispatchFunction library case); only the called members.
package unnamed;

public class TagFactory {
    public TagFactory(int tag) {
    }
}
