package unnamed;

/** kotlin Pair under its obfuscated name; c is first, d is second (see KeyValue). */
public class y41 extends KeyValue {
    public final Object c;
    public final Object d;

    public y41(Object first, Object second) {
        super(first, second);
        this.c = first;
        this.d = second;
    }
}
