package unnamed;

/**
 * Overflow limits for parsing a decimal long (kotlin.time duration parser): a value may take one
 * more digit while it is below a, or equal to a with the digit at most b.
 */
public final class wv0 {
    public static final wv0 c = new wv0(Long.MAX_VALUE / 10, (int) (Long.MAX_VALUE % 10));

    public final long a;
    public final int b;

    public wv0(long a, int b) {
        this.a = a;
        this.b = b;
    }
}
