// Stand-in for the media player's asynchronous MediaCodec callback: queues input/output indices, buffer infos and formats for the adapter.
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;

/**
 * Gathers MediaCodec's asynchronous callbacks under lock: input indices, output indices (with -2,
 * INFO_OUTPUT_FORMAT_CHANGED, before each queued format), buffer infos and formats, and clears
 * them after the last pending flush.
 */
public class CodecCallback extends MediaCodec.Callback {
    public final Object lock = new Object();
    public final HandlerThread thread;
    public Handler handler;
    public final IntQueue inputIndices = new IntQueue();
    public final IntQueue outputIndices = new IntQueue();
    public final ArrayDeque<MediaCodec.BufferInfo> bufferInfos = new ArrayDeque<>();
    public final ArrayDeque<MediaFormat> formats = new ArrayDeque<>();
    public MediaFormat outputFormat;
    public MediaFormat pendingOutputFormat;
    public long pendingFlushes;
    public boolean shutDown;
    public FrameListener frameListener;
    public IllegalStateException error;

    public CodecCallback(HandlerThread thread) {
        this.thread = thread;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        synchronized (lock) {
            inputIndices.add(index);
        }
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        synchronized (lock) {
            if (pendingOutputFormat != null) {
                addOutputFormat(pendingOutputFormat);
                pendingOutputFormat = null;
            }
            outputIndices.add(index);
            bufferInfos.add(info);
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        synchronized (lock) {
            error = e;
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        synchronized (lock) {
            addOutputFormat(format);
            pendingOutputFormat = null;
        }
    }

    private void addOutputFormat(MediaFormat format) {
        outputIndices.add(-2);
        formats.add(format);
    }

    /** Rethrows a codec error reported on the callback thread. */
    public void throwIfFailed() {
        IllegalStateException e = error;
        if (e != null) {
            error = null;
            throw e;
        }
    }

    /** Runs on the callback thread after a flush: drops what was queued before it. */
    public void onFlushed() {
        synchronized (lock) {
            if (shutDown) {
                return;
            }
            pendingFlushes--;
            if (pendingFlushes > 0) {
                return;
            }
            if (!formats.isEmpty()) {
                pendingOutputFormat = formats.getLast();
            }
            inputIndices.clear();
            outputIndices.clear();
            bufferInfos.clear();
            formats.clear();
        }
    }

    /**
     * Unlike the library's shutdown, this neither sets shutDown nor quits thread, so a later
     * onFlushed still runs.
     */
    public void finishShutdown() {
        inputIndices.clear();
        outputIndices.clear();
        bufferInfos.clear();
        formats.clear();
        handler = null;
    }
}
