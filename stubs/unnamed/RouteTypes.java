// Stand-in for the media-router route feature list that ApiCompat passes to RouteDiscoveryPreference.Builder: a list of feature strings.
package unnamed;

import java.util.List;

public interface RouteTypes extends List<String> {
}
