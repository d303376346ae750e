// Stand-in for the media player's loudness controller holder (API 35): the framework controller and the codecs it tracks.
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

import java.util.HashSet;

public class LoudnessSupport {
    public Object controller;
    public final Object codecs = new HashSet<MediaCodec>();

    public void removeCodec(MediaCodec codec) {
        if (((HashSet) codecs).remove(codec) && controller != null) {
            ((LoudnessCodecController) controller).removeMediaCodec(codec);
        }
    }
}
