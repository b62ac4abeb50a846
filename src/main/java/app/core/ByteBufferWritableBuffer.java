/*
 * Adapts a caller-owned ByteBuffer to gRPC's WritableBuffer: writes land at the buffer's position,
 * and getBuffer hands the same buffer back to package code.
 */
package app.core;

import io.grpc.internal.WritableBuffer;

import java.nio.ByteBuffer;

class ByteBufferWritableBuffer implements WritableBuffer {

    private final ByteBuffer buffer;

    public ByteBufferWritableBuffer(ByteBuffer buffer, int ignored) {
        this.buffer = Preconditions3.checkNotNull(buffer, "buffer");
    }

    @Override
    public void write(byte[] src, int srcIndex, int length) {
        // put advances the position and throws BufferOverflowException when length exceeds
        // remaining(), so check writableBytes first.
        buffer.put(src, srcIndex, length);
    }

    @Override
    public void write(byte b) {
        buffer.put(b);
    }

    @Override
    public int writableBytes() {
        return buffer.remaining();
    }

    @Override
    public int readableBytes() {
        // After writing 5 bytes into a buffer whose position started at 0, this returns 5.
        return buffer.position();
    }

    @Override
    public void release() {
        // Nothing to release
    }

    ByteBuffer getBuffer() {
        return buffer;
    }
}
