/*
 * Joins ListenerContract, PrimaryHooks and SecondaryHooks into one type and adds no members.
 */
package unnamed;

public interface TrackingListener extends ListenerContract, PrimaryHooks, SecondaryHooks {
}
