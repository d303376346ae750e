package unnamed;

/** kotlin Intrinsics.checkNotNull(value, message) (MessagingUtils.checkNotNull). */
public final class ArgChecks {
    private ArgChecks() {
    }

    /** Throws NullPointerException with the message when value is null. */
    public static void checkNotNull(Object value, String message) {
        MessagingUtils.checkNotNull(value, message);
    }
}
