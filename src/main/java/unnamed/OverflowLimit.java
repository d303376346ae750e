package unnamed;

/**
 * Overflow limits for parsing a decimal long (kotlin.time duration parser): a value may take one
 * more digit while it is below limit, or equal to limit with the digit at most maxLastDigit.
 */
public final class OverflowLimit {
    public static final OverflowLimit LONG = new OverflowLimit(Long.MAX_VALUE / 10, (int) (Long.MAX_VALUE % 10));

    public final long limit;
    public final int maxLastDigit;

    public OverflowLimit(long limit, int maxLastDigit) {
        this.limit = limit;
        this.maxLastDigit = maxLastDigit;
    }
}
