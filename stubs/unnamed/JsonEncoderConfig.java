// Stand-in for the bundled data-transport library's JSON encoder configuration.
package unnamed;

import java.util.HashMap;

public class JsonEncoderConfig {
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public final FallbackEncoder fallbackEncoder = new FallbackEncoder();
    public boolean ignoreNullValues;
}
