// Stand-in for the media player's input buffer enqueuer: queues input on the codec directly and keeps the first error.
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;

/**
 * Queues input directly on codec.
 */
public class BufferEnqueuer {
    public MediaCodec codec;
    private RuntimeException error;

    public void start() {
    }

    public void checkError() {
        RuntimeException e = error;
        if (e != null) {
            error = null;
            throw e;
        }
    }

    public void flush() {
        checkError();
    }

    public void shutdown() {
    }

    public void setParameters(Bundle bundle) {
        codec.setParameters(bundle);
    }

    public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        checkError();
        try {
            codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
        } catch (RuntimeException e) {
            // Rethrown on the next call, unlike the library's synchronous enqueuer, which throws
            // at once.
            error = e;
        }
    }

    public void queueSecureInputBuffer(int index, CryptoData cryptoData, long presentationTimeUs, int flags) {
        checkError();
        try {
            codec.queueSecureInputBuffer(index, 0, cryptoData.frameworkCryptoInfo, presentationTimeUs, flags);
        } catch (RuntimeException e) {
            error = e;
        }
    }
}
