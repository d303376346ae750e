// Stand-in for the ads SDK flag values; every flag is off, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AdConfig {
    public static final AdConfig instance = new AdConfig();

    public final Map<Object, Object> flags = new HashMap<>();

    private AdConfig() {
        this.flags.put(AdFlags.imageDetailsFlag, Boolean.FALSE);
    }
}
