package unnamed;

import java.util.Map;

/**
 * Reads an access owner sent by the Dart side: a map with non-blank String origin, userId and
 * deviceId (at most 512 characters each). Anything else fails with ACCESS_OWNER_REQUIRED.
 */
public final class IdentityParser {
    public static final int MAX_LENGTH = 512;

    private IdentityParser() {
    }

    public static AccessIdentity parse(Object raw) throws VpnException {
        if (raw instanceof Map) {
            Map map = (Map) raw;
            String origin = field(map, "origin");
            String userId = field(map, "userId");
            String deviceId = field(map, "deviceId");
            if (origin != null && userId != null && deviceId != null) {
                return new AccessIdentity(origin, userId, deviceId);
            }
        }
        throw new VpnException("ACCESS_OWNER_REQUIRED", "Некорректный владелец VPN-доступа", 0x10);
    }

    private static String field(Map map, String key) {
        Object value = map.get(key);
        if (!(value instanceof String)) {
            return null;
        }
        String text = (String) value;
        return text.isBlank() || text.length() > MAX_LENGTH ? null : text;
    }
}
