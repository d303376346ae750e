/*
 * Wraps a set through ForwardingSet and adds a public dirty flag that starts false.
 */
package unnamed;

import java.util.Set;

public final class TrackedSet extends ForwardingSet {
  public boolean dirty;

  public TrackedSet(Set set) {
    super(set);
  }
}
