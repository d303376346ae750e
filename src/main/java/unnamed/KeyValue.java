package unnamed;

import kotlin.Pair;

/**
 * A pair of two values (kotlin Pair) with public fields. y41, NetworkPair, ActiveNotification,
 * Tuple and ValuePair are the same pair under the names other callers use, so any of them can be
 * handed where a KeyValue is expected.
 */
public class KeyValue implements java.io.Serializable {
    public final Object first;
    public final Object second;

    public KeyValue(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /** The same pair as a kotlin Pair. */
    public final Pair toPair() {
        return new Pair(this.first, this.second);
    }

    /** The given pairs as kotlin Pairs, in order. */
    public static Pair[] toPairs(KeyValue[] pairs) {
        Pair[] out = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            out[i] = pairs[i].toPair();
        }
        return out;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof KeyValue && toPair().equals(((KeyValue) other).toPair()));
    }

    @Override
    public int hashCode() {
        return toPair().hashCode();
    }

    @Override
    public String toString() {
        return toPair().toString();
    }
}
