/*
 * Adds nothing to its base beyond passing the target along.
 */
package unnamed;

public final class ForwardingSource extends AbstractForwarder {
   public ForwardingSource(ForwardTarget target) {
      super(target);
   }
}
