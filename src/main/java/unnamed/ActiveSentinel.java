/*
 * A state node that always reports itself active and never suspended, returning itself from
 * self().
 */
package unnamed;

public final class ActiveSentinel extends LinkedListHead implements StateNode {
   @Override
   public final ActiveSentinel self() {
      return this;
   }

   @Override
   public final boolean isSuspended() {
      return false;
   }

   @Override
   public final boolean isActive() {
      return true;
   }
}
