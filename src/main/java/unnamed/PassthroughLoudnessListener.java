/*
 * Answers every loudness codec update by returning the proposed parameter bundle unchanged.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

public final class PassthroughLoudnessListener implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
    @Override // android.media.LoudnessCodecController.OnLoudnessCodecUpdateListener
    public final Bundle onLoudnessCodecUpdate(MediaCodec mediaCodec, Bundle bundle) {
        return bundle;
    }
}
