// Stand-in for the push SDK's token store (Store): deleting a token of a subtype and sender.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TokenStore {
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    /** deleteToken(subtype, senderId) */
    public void i(String subtype, String senderId) {
        this.tokens.remove(subtype + "|" + senderId);
    }
}
