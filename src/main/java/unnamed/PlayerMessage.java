/*
 * Message bound to a player and target that can be sent only once. send posts it to the player's
 * playback handler. If the player is released or its playback thread has died, send instead logs a
 * warning and wakes any threads waiting on this object.
 */
package unnamed;

import android.os.Looper;

public final class PlayerMessage {
   public final PlayerInternal player;
   public final MessageTarget target;
   public final Looper looper;
   public Object payload;
   public int index;
   public boolean sent;

   public PlayerMessage(PlayerInternal player, MessageTarget target, Looper looper) {
      this.player = player;
      this.target = target;
      this.looper = looper;
   }

   public final void send() {
      CommonUtils.requireValid(!this.sent);
      this.sent = true;
      PlayerInternal internal = this.player;
      if (!internal.released && internal.playbackLooper.getThread().isAlive()) {
         internal.handler.obtainMessage(14, this).sendToTarget();
         return;
      }

      PlayerLog.warn("ExoPlayerImplInternal", "Ignoring messages sent after release.");
      this.markProcessed(false);
   }

   public final synchronized void markProcessed(boolean processed) {
      this.notifyAll();
   }
}
