/*
 * Plays a splash ad video with a plain MediaPlayer drawn onto a SurfaceView that attachAdView adds
 * to the container. Calls must come in order: attachAdView creates the player and the surface,
 * then showSplashAd either plays at once if the surface already exists or parks the ad in
 * pendingAd until surfaceCreated picks it up. realPlayVideo sets the data source, prepares
 * asynchronously and forwards start, completion and error to the listeners. A one-second ticker
 * copies the playback position into status, and releasePlayer stops it, hides the view and frees
 * the MediaPlayer on a pool thread.
 */
package com.galrator.tv.yst.ad.player

import android.app.Activity
import android.media.MediaPlayer
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import app.core.CounterPair
import com.bilibili.base.util.HandlerThreads
import com.bilibili.droid.thread.BThreadPoolExecutor
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog

class SimpleAdPlayer2(adType: String, adSubType: String?) : AbstractSplashPlayer(adType, adSubType) {

    private var rootView: View? = null
    private var surfaceView: SurfaceView? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set only by surfaceCreated and never cleared, so once the surface has appeared every later
     * showSplashAd plays immediately.
     */
    private var surfaceReady = false
    /**
     * Holds an ad that arrived before the surface existed; surfaceCreated clears it before
     * playing, so it is played at most once.
     */
    private var pendingAd: SplashAd? = null

    override val playerType: String
        get() = "origin_player"

    override val adPlayer: ICompatiblePlayer? = null

    override val logTag: String
        get() = "SimpleAdPlayer"

    override val timeoutMillis: Long
        get() = 6000L

    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            mediaPlayer?.setDisplay(holder)
            surfaceReady = true
            BLog.i(logTag, "surfaceCreated pendingData: $pendingAd")
            pendingAd?.let {
                pendingAd = null
                realPlayVideo(it)
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {}
    }

    /**
     * 真正执行视频播放，前置条件：
     * 1.有广告数据
     * 2.surfaceView已创建
     */
    private fun realPlayVideo(ad: SplashAd) {
        val videoPath = ad.videoPath
        val videoUrl = ad.videoUrl
        BLog.i(logTag, "playVideo videoPath $videoPath url $videoUrl")
        // Returns without notifying listeners or calling onPlayError when there is neither a local
        // file nor a URL, for example a missing file and an empty URL.
        if (!TvUtils.fileIsExists(videoPath) && videoUrl.isNullOrEmpty()) return

        // Without a prior attachAdView there is no MediaPlayer, and the ad is dropped before
        // startSplash runs.
        val player = mediaPlayer ?: return
        startSplash(ad)

        try {
            // 优先本地，本地不存在则使用网络
            if (TvUtils.fileIsExists(videoPath)) {
                player.setDataSource(videoPath)
            } else {
                // Reaching this branch means the file is missing, so the earlier check has already
                // required a non-empty URL.
                player.setDataSource(videoUrl!!)
            }
            player.prepareAsync()
            player.setOnPreparedListener { mp ->
                try {
                    mp.start()
                    onPlayStarted()
                    // 此时给予真实的时长
                    val data = CounterPair().apply { first = mp.duration }
                    listeners?.forEach { l -> l.onEvent(data) }
                } catch (e: Exception) {
                    BLog.i(logTag, "start e $e")
                    handlePlaybackFailure()
                }
            }
            player.setOnCompletionListener {
                listeners?.forEach { l -> l.onShow() }
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener, and listeners get onHide instead of onShow.
            player.setOnErrorListener { _, what, extra ->
                BLog.i(logTag, "onError what $what extra $extra")
                handlePlaybackFailure()
                true
            }
            startProgressTimer()
        } catch (e: Exception) {
            BLog.i(logTag, "realPlayVideo e: $e")
            handlePlaybackFailure()
        }
    }

    /**
     * Listeners are told to hide before the base class hears of the error; used alike for setup
     * exceptions, start failures and player errors.
     */
    private fun handlePlaybackFailure() {
        listeners?.forEach { l -> l.onHide() }
        onPlayError()
    }

    /**
     * Exceptions from release are only logged, and the field is nulled in every case, so later
     * ticks and adSurface reads fall back to 0.
     */
    private fun releaseMediaPlayer() {
        try {
            mediaPlayer?.release()
        } catch (e: Exception) {
            BLog.e(logTag, "release e $e")
        }
        mediaPlayer = null
    }

    /**
     * Reposts itself every 1000 ms until stopProgressTimer removes it, and status only moves
     * forward: with status 3000 and position 2500 it stays 3000, while position 4000 raises it to
     * 4000.
     */
    private var progressTicker: Runnable = object : Runnable {
        override fun run() {
            val pos = mediaPlayer?.currentPosition ?: 0
            val finalPos = pos.coerceAtLeast(status)
            status = finalPos
            HandlerThreads.postDelayed(0, this, 1000)
        }
    }

    /**
     * first is the duration and second the current position, both 0 once the MediaPlayer is gone.
     */
    override val adSurface: CounterPair get() {
        return CounterPair().apply {
            first = mediaPlayer?.duration ?: 0
            second = mediaPlayer?.currentPosition ?: 0
        }
    }

    override fun attachAdView(container: View?) {
        // A null container creates nothing, so later playback returns early; a container that is
        // not a ViewGroup never shows the surface, so surfaceCreated does not fire and an ad stays
        // pending.
        if (container != null) {
            mediaPlayer = MediaPlayer()
            val surface = SurfaceView(container.context)
            (container as? ViewGroup)?.addView(surface, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            surface.holder.addCallback(surfaceCallback)
            surfaceView = surface
        }
        this.rootView = container
    }

    override fun showSplashAd(splashAd: SplashAd, activity: Activity?) {
        if (surfaceReady) {
            realPlayVideo(splashAd)
        } else {
            pendingAd = splashAd
        }
    }

    /**
     * Only pauses; the ticker keeps running and the player keeps its resources until
     * releasePlayer.
     */
    override fun stopAd() {
        mediaPlayer?.pause()
    }

    override fun releasePlayer(isFinish: Boolean) {
        // Release runs on a pool executor thread, while hiding the view, stopping the ticker and
        // onPlayFinished happen on the calling thread right away.
        BThreadPoolExecutor(logTag).highPriority(true).execute {
            releaseMediaPlayer()
        }
        rootView?.visibility = View.GONE
        stopProgressTimer()
        onPlayFinished()
    }

    private fun startProgressTimer() {
        HandlerThreads.postDelayed(0, progressTicker, 1000)
    }

    /**
     * Uses the same first argument and Runnable instance as startProgressTimer, so the pending
     * tick is the one removed.
     */
    private fun stopProgressTimer() {
        HandlerThreads.remove(0, progressTicker)
    }

    companion object
}
