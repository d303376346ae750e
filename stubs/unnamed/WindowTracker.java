// Stand-in for a library class the decompiled code names without import (DispatchFunction library case); only the called members.
package unnamed;

public class WindowTracker {
    private final java.util.LinkedHashMap windows = new java.util.LinkedHashMap();

    public java.util.Map windows() {
        return new java.util.LinkedHashMap(windows);
    }

    public void put(Object key, Object value) {
        windows.put(key, value);
    }

    public void remove(Object key) {
        windows.remove(key);
    }
}
