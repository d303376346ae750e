package unnamed;

/** A two-argument function (kotlin Function2) under the name the callers use. */
public interface ExpiryScheduler extends le0 {
}
