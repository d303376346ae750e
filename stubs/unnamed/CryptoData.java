// Stand-in for the media player's crypto info wrapper around the framework CryptoInfo.
package unnamed;

import android.media.MediaCodec;

public class CryptoData {
    public final MediaCodec.CryptoInfo frameworkCryptoInfo = new MediaCodec.CryptoInfo();
}
