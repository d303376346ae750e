// Stand-in for a library class the decompiled code names without import (DispatchFunction library case); only the called members.
package unnamed;

public class Schema {
    public final java.util.LinkedHashMap elements = new java.util.LinkedHashMap();

    public static void register(Schema schema, String name, StorageFactory factory) {
        schema.elements.put(name, factory);
    }
}
