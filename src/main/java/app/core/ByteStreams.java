/*
 * Provides stream helpers. copy pumps one stream into another through an 8192-byte buffer.
 * toByteArray reads a whole stream into chunks that grow in size and then joins them into one
 * array of the exact length. A shared output stream discards everything written to it, checking
 * only that arrays are non-null.
 */
package app.core;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public final class ByteStreams {
    private static final OutputStream NULL_OUTPUT_STREAM = new OutputStream() {

        public void write(int b) {
        }

        public void write(byte[] b) {
            Preconditions3.checkNotNull(b);
        }

        public void write(byte[] b, int off, int len) {
            Preconditions3.checkNotNull(b);
        }

        public String toString() {
            return "ByteStreams.nullOutputStream()";
        }
    };

    static byte[] newBuffer() {
        return new byte[8192];
    }

    /**
     * Copies the queued chunks in order into one array of totalLen bytes. The last chunk may be
     * only partly filled, so only the remaining count is taken from it; for 20000 bytes read as a
     * full 8192 chunk plus 11808 bytes of a 16384 chunk, it copies 8192 and then 11808 bytes.
     */
    private static byte[] combineChunks(Queue<byte[]> chunks, int totalLen) {

        byte[] result = new byte[totalLen];

        for (int remaining = totalLen; remaining > 0; ) {

            byte[] chunk = chunks.remove();

            int chunkLength = Math.min(remaining, chunk.length);

            System.arraycopy(chunk, 0, result, totalLen - remaining, chunkLength);

            remaining -= chunkLength;
        }

        return result;
    }

    @CanIgnoreReturnValue
    public static long copy(InputStream from, OutputStream to) throws IOException {
        Preconditions3.checkNotNull(from);
        Preconditions3.checkNotNull(to);
        byte[] buf = newBuffer();

        long total = 0L;

        while (true) {

            int r = from.read(buf);

            if (r == -1) {
                return total;
            }

            to.write(buf, 0, r);

            total += (long) r;
        }
    }


    public static byte[] toByteArray(InputStream in) throws IOException {
        Preconditions3.checkNotNull(in);

        return readChunked(in,new ArrayDeque<byte[]>(20),0);
    }


    private static byte[] readChunked(InputStream in, Queue<byte[]> bufs, int totalLen) throws IOException {

        // Each new chunk doubles the last (8192, 16384, 32768, and so on), and saturatedMultiply
        // keeps the doubling from overflowing, so earlier chunks never need to be resized.
        for (int bufSize = 8192; totalLen < 2147483639; bufSize = com.google.common.math.IntMath.saturatedMultiply(bufSize, 2)) {

            // Clamps the chunk so the total never passes the 2147483639-byte cap.
            bufSize = Math.min(bufSize, 2147483639 - totalLen);

            byte[] buf = new byte[bufSize];

            bufs.add(buf);

            int off;

            for (off = 0; off < bufSize; ) {

                int r = in.read(buf, off, bufSize - off);

                if (r == -1) {
                    return combineChunks(bufs, totalLen);
                }

                off += r;
                totalLen += r;
            }
        }

        // Reaching the cap means every chunk is full; reading one extra byte tells whether the
        // input ends exactly there or is too big for an array.
        if (in.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        } else {
            return combineChunks(bufs, 2147483639);
        }
    }

}
