package app.core

import android.os.SystemClock
import master.flame.danmaku.danmaku.model.TimedConfig

/**
 * The danmaku clock of a live stream: there is no play position, so the time runs from the moment
 * the timer is made, and the stream always counts as playing.
 */
class LiveDanmakuTimer : TimedConfig {
    private val start = SystemClock.elapsedRealtime()

    override fun getCurrentTime(): Long = SystemClock.elapsedRealtime() - start

    override fun getPlayState(): Int = TimedConfig.STATE_PLAYING

    override fun isReady(): Boolean = true
}
