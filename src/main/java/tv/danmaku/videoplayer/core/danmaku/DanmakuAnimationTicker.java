package tv.danmaku.videoplayer.core.danmaku;

/**
 * Contract for a clock giving elapsed offset, duration and pause state.
 */
public interface DanmakuAnimationTicker {

    public long currentOffsetTickMillis();

    public long getDuration();

    public boolean isPaused();

    public void startTicker();

}
