// Stand-in for the danmaku engine's frame counter (outside code, no registry serves it), written from its callers: the times of the frames the view drew.
package master.flame.danmaku.performance;

import java.util.ArrayDeque;

public class FpsStatistics {
    private static final long WINDOW_MS = 1000L;
    private final ArrayDeque<Long> frames = new ArrayDeque<>();

    /** Records a frame drawn at the given elapsed-realtime ms. */
    public synchronized void onFrame(long timeMs) {
        frames.addLast(timeMs);
        while (!frames.isEmpty() && timeMs - frames.peekFirst() > WINDOW_MS) frames.removeFirst();
    }

    /** Frames drawn in the second before now (elapsed-realtime ms). */
    public synchronized float getFps(long nowMs) {
        while (!frames.isEmpty() && nowMs - frames.peekFirst() > WINDOW_MS) frames.removeFirst();
        return frames.size();
    }

    public synchronized void reset() {
        frames.clear();
    }
}
