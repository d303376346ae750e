// Stand-in for the ads SDK's content-rating order (STRING_ORDER: none/"" < G < PG < T < MA) used by WireCodec.buildAdRequest.
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class ComparatorHolder {
    public static final List RATINGS = Arrays.asList("", "G", "PG", "T", "MA");

    public static final Comparator STRING_ORDER = new Comparator() {
        @Override
        public int compare(Object first, Object second) {
            return Integer.compare(RATINGS.indexOf(first), RATINGS.indexOf(second));
        }
    };

    private ComparatorHolder() {
    }
}
