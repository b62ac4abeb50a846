/*
 * Declares a smaller control surface for one player: progress and render-start observers, state
 * registration, pause, resume and stop, volume, per-fragment position and duration, and its media
 * resource. IPlayerCoreService hands out two of these, one for the main player and one for cut-in
 * playback.
 */
package tv.danmaku.biliplayerv2.service

import com.bilibili.lib.media.resource.MediaResource

interface IMediaPlayController {
    fun addProgressListener(observer: IProgressObserver)

    fun removeProgressListener(observer: IProgressObserver)

    fun addRenderStartObserver(observer: IRenderStartObserver)

    fun removeRenderStartObserver(observer: IRenderStartObserver)

    val state: Int

    fun getLastVideoUrl(): String?

    fun getCurrentPosition(fragmentType: FragmentType, useCache: Boolean = false, pickAdTime: Boolean = false): Int

    fun getDuration(fragmentType: FragmentType, useCache: Boolean = false): Int

    fun registerState(observer: PlayerStateObserver, states: IntArray)

    fun unregisterState(observer: PlayerStateObserver)

    fun pause()

    fun resume()

    fun stop()

    fun setVolume(leftVolume: Float, rightVolume: Float)

    val mediaResource: MediaResource?

    fun resetVideoRenderLayer()

    fun cleanMediaResource()
}
