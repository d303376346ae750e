package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A push or deep-link open: the message id and the normalized link of the notification that was
 * tapped. It is a read-only Map, so the channel codec sends it to the Dart side as
 * {messageId, link}.
 */
public final class DeepLinkData extends AbstractMap<String, Object> {
    private final Map<String, Object> values;

    public DeepLinkData(String messageId, String link) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("messageId", messageId);
        map.put("link", link);
        this.values = Collections.unmodifiableMap(map);
    }

    @Override
    public Set<Map.Entry<String, Object>> entrySet() {
        return values.entrySet();
    }
}
