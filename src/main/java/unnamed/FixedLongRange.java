/*
 * Seek map that answers -1 for duration, 0 for every offset and a constant count; both constructor
 * values go to the base.
 */
package unnamed;

public final class FixedLongRange extends BaseSeekMap implements PositionSeeker {
   @Override
   public final long getDurationUs() {
      return -1L;
   }

   @Override
   public final long getOffsetUs(long position) {
      return 0L;
   }

   @Override
   public final int getCount() {
      return -2147483647;
   }

   public FixedLongRange(long first, long second) {
      super(first, second);
   }
}
