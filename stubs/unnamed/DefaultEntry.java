// Stand-in for the shared default entry that DefaultsHolder keeps (DefaultEntry.INSTANCE).
package unnamed;

public final class DefaultEntry {
    public static final DefaultEntry INSTANCE = new DefaultEntry();
}
