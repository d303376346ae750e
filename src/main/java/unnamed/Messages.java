package unnamed;

/** kotlin string template "$prefix$value$suffix", called with the value first. */
public final class Messages {
    private Messages() {
    }

    public static String concat(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
