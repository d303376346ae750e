// Stand-in for the media player's codec adapter interface (what MediaCodecWrapper's codec role implements).
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Declares the codec calls an adapter offers.
 */
public interface CodecAdapter {
    void detachOutputSurface();

    int dequeueInputBufferIndex();

    int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo);

    void flush();

    ByteBuffer getInputBuffer(int index);

    MediaFormat getOutputFormat();

    void release();

    void releaseOutputBuffer(int index, long renderTimeNs);

    void releaseOutputBuffer(int index);

    void runOnCodecThread(CodecTask task);

    void setOutputSurface(Surface surface);

    void setParameters(Bundle bundle);

    boolean setFrameListener(FrameListener listener);

    void setVideoScalingMode(int mode);

    void subscribeVendorParameters(ArrayList names);

    /**
     * Takes no offset, unlike MediaCodecAdapter's queueInputBuffer.
     */
    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, CryptoData cryptoData, long presentationTimeUs, int flags);

    ByteBuffer getOutputBuffer(int index);
}
