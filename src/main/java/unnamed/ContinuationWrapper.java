/*
 * Suspension frame that saves the value it is resumed with in result, sets the sign bit of label,
 * and re-enters the owner's run with itself as the frame.
 */
package unnamed;

public final class ContinuationWrapper extends SuspendFrame {
   public final SuspendingWorker owner;
   public ResultHolder resultHolder;
   public Object result;
   public int label;

   public ContinuationWrapper(SuspendingWorker owner, SuspendFrame completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      int currentLabel = this.label;
      this.label = currentLabel | Integer.MIN_VALUE;
      return this.owner.run((ResultHolder)null, false, this);
   }
}
