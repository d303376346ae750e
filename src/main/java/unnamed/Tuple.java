package unnamed;

/** kotlin Pair under the name its callers use (see KeyValue). */
public class Tuple extends KeyValue {
    public Tuple(Object first, Object second) {
        super(first, second);
    }
}
