package unnamed;

/**
 * The three access notifications: the warning before the period ends (id 4102), the notice that
 * it has ended and the later renewal reminder (both id 4103).
 */
public enum AccessEvent {
    WARNING,
    ENDED,
    RENEWAL
}
