// Stand-in for the Flutter embedding's restoration channel state (RestorationChannel): the restoration bytes and a pending "get".
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RestoreStateStore {
    public boolean dataRequested;
    public boolean dataProvided;
    public boolean awaitingData;
    public MethodResult pendingResult;
    public byte[] data;

    /**
     * The "get" answer: restoration enabled, with the data.
     */
    public static Object pack(byte[] data) {
        Map map = new LinkedHashMap();
        map.put("enabled", Boolean.TRUE);
        map.put("data", data);
        return map;
    }
}
