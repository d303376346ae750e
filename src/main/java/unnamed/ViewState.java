/*
 * Mutable view flags and counters with defaults such as mode -1 and level 1, plus a copy
 * constructor that copies every field and shares the info reference.
 */
package unnamed;

public final class ViewState {
   public ViewState(ViewState copyFrom) {
      this.enabled = copyFrom.enabled;
      this.mode = copyFrom.mode;
      this.count = copyFrom.count;
      this.pending = copyFrom.pending;
      this.level = copyFrom.level;
      this.info = copyFrom.info;
      this.ready = copyFrom.ready;
   }

   public boolean enabled = false;
   public int mode = -1;
   public int count = 0;
   public boolean pending = false;
   public int level = 1;
   public boolean ready = false;
   public StateInfo info;

   public ViewState() {
   }
}
