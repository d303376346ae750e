package unnamed;

/**
 * How an access period was granted.
 */
public enum AccessType {
    REWARDED,
    FREE,
    FALLBACK
}
