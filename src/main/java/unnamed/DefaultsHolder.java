/*
 * Exposes the shared DefaultEntry instance as a constant to its implementers.
 */
package unnamed;

public interface DefaultsHolder {
    public static final DefaultEntry defaultValue = DefaultEntry.INSTANCE;
}
