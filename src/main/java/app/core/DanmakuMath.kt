package app.core

import com.bilibili.danmaku.lite.data.IDmSize

/**
 * Scrolling speed of danmaku, in pixels per frame.
 */
object DanmakuMath {
    private const val DEFAULT_FPS = 60f

    /**
     * The distance an entry crosses (screen width plus its own width) spread over the frames of
     * [duration] ms at [targetFps] (60 when null), sped up by the playback [rate]. 0 when the
     * duration gives no frames.
     */
    fun scrollSpeed(entry: DanmakuEntry, size: IDmSize, rate: Float, targetFps: Float?, duration: Long): Float {
        val frames = duration / 1000f * (targetFps ?: DEFAULT_FPS)
        if (frames <= 0f) return 0f
        return (size.width + entry.width) / frames * rate
    }

    /**
     * One step of [frames]: the speed from its own duration at the playback rate [startSpeed] and
     * the target frame rate [speedFactor] (60 when null), as the layouter placed it.
     */
    fun stepDistance(frames: AnimatedFrames, size: IDmSize, startSpeed: Float, speedFactor: Float?, defaultDurationMs: Long): Float {
        return scrollSpeed(frames, size, startSpeed, speedFactor, frames.meta.duration ?: defaultDurationMs)
    }
}
