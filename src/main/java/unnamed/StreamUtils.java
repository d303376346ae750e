/*
 * Reads an input stream to its end into one byte array. readAllBytes fills a deque of growing
 * chunks, and joinChunks then joins them into an array that is exactly as long as the byte count
 * read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class StreamUtils {
    public static final int DEFAULT_FLAGS;

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        inputStream.getClass();
        ArrayDeque<byte[]> buffers = new ArrayDeque<>(DEFAULT_FLAGS | 0x14);
        // highestOneBit(0) is 0, so the first chunk is max(128, 0) = 128 bytes.
        int highestOneBit = Integer.highestOneBit(0);
        int bufferSize = Math.min(8192, Math.max(128, highestOneBit + highestOneBit));
        int totalBytesRead = 0;
        while (true) {
            // Total input is capped at 2147483639 bytes; each new chunk is shrunk so it never runs
            // past the cap.
            if (totalBytesRead < (2147483639)) {
                int bytesToRead = Math.min(bufferSize, (2147483639) - totalBytesRead);
                byte[] newBuffer = new byte[bytesToRead];
                buffers.add(newBuffer);
                int bytesReadInBuffer = 0;
                // The inner loop fills a chunk completely, because read may return fewer bytes
                // than asked for; end of stream at any point ends the whole read.
                while (bytesReadInBuffer < bytesToRead) {
                    int read = inputStream.read(newBuffer, bytesReadInBuffer, bytesToRead - bytesReadInBuffer);
                    if (read == -1) {
                        return joinChunks(buffers, totalBytesRead);
                    }
                    bytesReadInBuffer += read;
                    totalBytesRead += read;
                }
                // Small chunks quadruple and large ones double: 128, 512, 2048, 8192, 16384 and so
                // on, clamped to int range.
                bufferSize = MathUtils.clampToInt(((long) bufferSize) * (bufferSize < 4096 ? 4 : 2));
            } else {
                // At the cap, one extra read shows whether more input exists; if it does, the data
                // cannot fit in one array.
                if (inputStream.read() != -1) {
                    throw new OutOfMemoryError("input is too large to fit in a byte array");
                }
                return joinChunks(buffers, (2147483639));
            }
        }
    }

    public static byte[] joinChunks(ArrayDeque<byte[]> chunks, int totalSize) {
        // readAllBytes always adds a chunk before its first read, so this case arises only from
        // other callers.
        if (chunks.isEmpty()) {
            return new byte[0];
        }
        byte[] result = chunks.remove();
        // Returns the first chunk without copying when it holds everything: for example, a stream
        // of exactly 128 bytes fills chunk one, then hits end of stream in the empty 512-byte
        // chunk.
        if (result.length == totalSize) {
            return result;
        }
        byte[] joined = Arrays.copyOf(result, totalSize);
        // offset counts the bytes still to copy; the last chunk may be only partly filled, so each
        // copy takes at most offset bytes.
        int offset = totalSize - result.length;
        while (offset > 0) {
            byte[] chunk = chunks.remove();
            int bytesToCopy = Math.min(offset, chunk.length);
            int destPos = totalSize - offset;
            System.arraycopy(chunk, 0, joined, destPos, bytesToCopy);
            offset -= bytesToCopy;
        }
        return joined;
    }

    static {
        DEFAULT_FLAGS = 0;
        new NullOutputStream();
    }
}
