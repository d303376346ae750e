package unnamed;

import java.util.regex.Pattern;

/**
 * Normalises the attempt_id analytics attribute: the id the Flutter side sends with a VPN start
 * (letters, digits, '.', '_', ':' and '-', 1 to 64 characters, surrounding blanks ignored).
 * Anything else gives null, so the attribute is dropped.
 */
public final class AttemptIds {
    private static final Pattern VALID = Pattern.compile("[A-Za-z0-9._:-]{1,64}");

    private AttemptIds() {
    }

    public static String normalize(Object value) {
        if (!(value instanceof String)) {
            return null;
        }
        String id = ((String) value).trim();
        return VALID.matcher(id).matches() ? id : null;
    }
}
