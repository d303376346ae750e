package unnamed;

/**
 * What the ad shown for a fallback attempt ended with, as reported by the app's ad flow through
 * AccessManager.finish. UNCONFIRMED and STARTED prove nothing; DISMISSED is a closed ad without a
 * result; UNAVAILABLE (confirmed no ad could be shown) and REWARDED earn the fallback.
 */
public enum FallbackOutcome {
    UNCONFIRMED,
    STARTED,
    DISMISSED,
    UNAVAILABLE,
    REWARDED;

    /**
     * True for the outcomes that entitle the attempt to a fallback period.
     */
    public boolean isEarned() {
        return this == UNAVAILABLE || this == REWARDED;
    }
}
