// Stand-in for the media player's internal playback state that PlayerMessage.send reads: released flag, playback looper, handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class PlayerInternal {
    public boolean released;
    public Looper playbackLooper;
    public Handler handler;
}
