package unnamed;

import java.util.Comparator;

/**
 * Comparator chosen by kind; kind 3 orders diagnostics events by their timestamp (oldest first).
 */
public final class SortComparator implements Comparator {
    public SortComparator(int kind) {
    }

    @Override
    public final int compare(Object a, Object b) {
        return Long.compare(((DiagnosticEvent) a).timestamp, ((DiagnosticEvent) b).timestamp);
    }
}
