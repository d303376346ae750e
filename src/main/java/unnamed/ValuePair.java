package unnamed;

/** kotlin Pair under the name its callers use (see KeyValue). */
public class ValuePair extends KeyValue {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}
