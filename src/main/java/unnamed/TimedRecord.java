/*
 * Extends BaseRecord with a single mutable long timestamp.
 */
package unnamed;

public final class TimedRecord extends BaseRecord {
    public long timestamp;
}
