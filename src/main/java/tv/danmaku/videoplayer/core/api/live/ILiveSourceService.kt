/*
 * Declares a live source service: init takes LiveSourceParams, an ICacheDuration and an optional
 * listener and returns a nullable String; start, stop, release and onEvent drive it.
 */
package tv.danmaku.videoplayer.core.api.live

import android.content.Context

interface ILiveSourceService {
    data class LiveSourceParams(
        val url: String,    // 播放源
        val index: Long,
        val roomId: Long,   // 房间号
        val enableUpload: Boolean,
        val enableP2P: Boolean,
        val enableCronet: Boolean, // 不需要可以传递 false
        val reportInterval: Long,
        val enableRtcLog: Boolean,
        val rtcConfig: String?
    )

    // 初始化方法，传入播放源，播放源是否进行p2p上报，log上报间隔
    fun init(context: Context, liveSourceParams: LiveSourceParams, durationTrack: ICacheDuration, listener: ILiveSourceListener?): String?

    fun start()

    fun stop()

    // 释放方法
    fun release()

    /**
     * extra defaults to null, so a bare ELiveEvent code is enough.
     */
    fun onEvent(code: ELiveEvent, extra: Any? = null)
}
