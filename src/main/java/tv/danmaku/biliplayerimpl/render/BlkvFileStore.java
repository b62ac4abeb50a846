package tv.danmaku.biliplayerimpl.render;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;

/**
 * The frame pool of {@link FrameDumpRenderer}: a fixed number of frame buffers of one size. A
 * free buffer is taken, filled with a read-back frame and offered; the filled ones are polled in
 * the order they were offered, and recycled when done.
 */
public class BlkvFileStore {

    /**
     * One frame: its pixels and the play position it was taken at.
     */
    public static class Companion {
        @Nullable
        private ByteBuffer buffer;
        private long position;

        Companion(int size) {
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        }

        @Nullable
        public ByteBuffer getBuffer() {
            return buffer;
        }

        public long getPosition() {
            return position;
        }

        public void setPosition(long position) {
            this.position = position;
        }
    }

    private final ArrayDeque<Companion> free = new ArrayDeque<>();
    private final ArrayDeque<Companion> filled = new ArrayDeque<>();
    private boolean released;

    public BlkvFileStore(int frameSize, int count) {
        for (int i = 0; i < count; i++) {
            free.add(new Companion(frameSize));
        }
    }

    /** A buffer to fill, or null when all are in use. */
    @Nullable
    public synchronized Companion obtainFree() {
        Companion frame = free.poll();
        if (frame != null && frame.buffer != null) {
            frame.buffer.clear();
        }
        return frame;
    }

    public synchronized void offerFilled(Companion frame) {
        filled.add(frame);
    }

    /** The oldest filled buffer, or null. */
    @Nullable
    public synchronized Companion pollFilled() {
        return filled.poll();
    }

    public synchronized void recycle(Companion frame) {
        if (frame != null && released) {
            frame.buffer = null;
        } else if (frame != null && !free.contains(frame)) {
            frame.position = 0;
            free.add(frame);
        }
    }

    /** Drops all buffers; the pool hands out nothing after this. */
    public synchronized void release() {
        released = true;
        for (Companion frame : free) {
            frame.buffer = null;
        }
        for (Companion frame : filled) {
            frame.buffer = null;
        }
        free.clear();
        filled.clear();
    }
}
