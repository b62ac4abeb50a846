/*
 * An in-memory OutputStream that stores written bytes in a list of chunk arrays instead of one
 * growing array, so growth never copies earlier data. count holds the total bytes written and
 * flushedCount the capacity of the chunks before the current one. Together they place each write
 * inside currentBuffer. toByteArray joins the chunks back into one array. Writes and reads
 * synchronize on the stream itself.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChunkedByteStream extends OutputStream {
    private static final byte[] EMPTY_BYTES = new byte[0];
    private int bufferIndex;
    private byte[] currentBuffer;
    /**
     * count - flushedCount gives the write position inside currentBuffer.
     */
    private int flushedCount;
    /**
     * Total bytes written across all chunks; toByteArray copies exactly this many.
     */
    private int count;
    private final List<byte[]> buffers = new ArrayList<>();
    private boolean enabled = true;

    // Moves on to the next buffer, reusing an already allocated one when available,
    // otherwise allocating one of at least twice the previous size.
    private void allocateBuffer(int minCapacity) {
        int newSize;
        if (bufferIndex < buffers.size() - 1) {
            flushedCount += currentBuffer.length;
            bufferIndex++;
            currentBuffer = buffers.get(bufferIndex);
            return;
        }
        byte[] previous = currentBuffer;
        if (previous == null) {
            flushedCount = 0;
            newSize = minCapacity;
        } else {
            // With the default 1024-byte first chunk, a 1500-byte write calls allocateBuffer(1500)
            // and gets max(2048, 1500 - 0) = 2048 bytes. The minCapacity term keeps a single huge
            // write from needing several new chunks.
            newSize = Math.max(previous.length << 1, minCapacity - flushedCount);
            flushedCount += currentBuffer.length;
        }
        bufferIndex++;
        currentBuffer = new byte[newSize];
        buffers.add(currentBuffer);
    }
    public synchronized byte[] toByteArray() {
        int remaining = count;
        if (remaining == 0) {
            return EMPTY_BYTES;
        }
        byte[] result = new byte[remaining];
        int offset = 0;
        Iterator<byte[]> it = buffers.iterator();
        while (it.hasNext()) {
            byte[] buffer = it.next();
            // Only the leading bytes of the last used chunk hold data, so each copy is capped by
            // what remains of count.
            int min = Math.min(buffer.length, remaining);
            System.arraycopy(buffer, 0, result, offset, min);
            offset += min;
            remaining -= min;
            if (remaining == 0) {
                break;
            }
        }
        return result;
    }
    @Override
    public void write(byte[] bytes, int offset, int length) {
        // The last test is offset + length > bytes.length rearranged so the sum cannot overflow
        // int. For example, offset 4 with length Integer.MAX_VALUE is still rejected.
        if (offset < 0 || offset > bytes.length || length < 0 || (length - bytes.length) + offset > 0) {
            throw new IndexOutOfBoundsException();
        }
        // Empty writes return before taking the lock and change nothing.
        if (length == 0) {return;
        }
        synchronized (this) {
            int end = offset + length;
            int newCount = count + length;
            int position = count - flushedCount;
            while (length > 0) {
                int min = Math.min(length, currentBuffer.length - position);
                // end - length is the next unread source index. After 1024 of 1500 bytes it has
                // moved from offset to offset + 1024.
                System.arraycopy(bytes, end - length, currentBuffer, position, min);
                length -= min;
                if (length > 0) {
                    allocateBuffer(newCount);
                    position = 0;
                }
            }
            // count changes only after every byte is copied, so toByteArray, holding the same
            // lock, never sees half a write.
            count = newCount;
        }
    }
    
    public ChunkedByteStream() {
        this(1024);
    }
    public ChunkedByteStream(int initialSize) {
        // Zero is allowed: the first single-byte write then allocates a chunk of max(0, 1 - 0) = 1
        // byte.
        if (initialSize < 0) {
            throw new IllegalArgumentException("Negative initial size: " + initialSize);
        }
        synchronized (this) {
            allocateBuffer(initialSize);
        }
    }
    @Override
    public synchronized void write(int value) {
        int position = count - flushedCount;
        if (position == currentBuffer.length) {
            allocateBuffer(count + 1);
            position = 0;
        }
        // The cast keeps only the low eight bits of value.
        currentBuffer[position] = (byte) value;
        count++;
    }
    @Override
    public void close() throws IOException {
    }
    
    @Override
    @Deprecated
    public String toString() {
        // Decodes with the platform default charset, so the text depends on the device setting.
        return new String(toByteArray(), Charset.defaultCharset());
    }
}
