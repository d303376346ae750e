// Stand-in for a library class the decompiled code names without import (DispatchFunction library case); only the called members.
package unnamed;

public class StorageFactory {
    public final TagFactory factory;

    public StorageFactory(TagFactory factory) {
        this.factory = factory;
    }
}
