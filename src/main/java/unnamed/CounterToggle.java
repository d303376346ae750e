/*
 * Tracks whether one participant is enabled, moves the owning counter's activeCount by one on each
 * change, and notifies the owner when the participant becomes enabled.
 */
package unnamed;

public final class CounterToggle {
   public final ActiveCounter owner;
   public final ValueObserver listener;
   public int lastSeen;
   public boolean enabled;

   public CounterToggle(ActiveCounter owner, ValueObserver listener) {
      this.owner = owner;
      this.lastSeen = -1;
      this.listener = listener;
   }

   public final void setActive(boolean active) {
      // Repeating the current value does nothing, so the count changes only on a real toggle.
      if (active != this.enabled) {
         this.enabled = active;
         byte delta;
         if (active) {
            delta = 1;
         } else {
            delta = -1;
         }

         ActiveCounter counter = this.owner;
         int seen = counter.activeCount;
         counter.activeCount = seen + delta;
         // The updating flag makes a nested call skip this loop, and the flag is cleared on both
         // normal exit and exception. Because seen holds the old count, the first pass sees a new
         // value and the second pass ends the loop.
         if (!counter.updating) {
            counter.updating = true;

            // re-read the count until it stops changing
            while(true) {
               int current;
               try {
                  current = counter.activeCount;
               } catch (Throwable e) {
                  counter.updating = false;
                  throw e;
               }

               if (seen == current) {
                  counter.updating = false;
                  break;
               }

               seen = current;
            }
         }

         if (this.enabled) {
            counter.onActivated(this);
         }
      }

   }
}
