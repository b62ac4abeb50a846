/*
 * Plays a splash video ad with Android's MediaPlayer on a SurfaceView that it adds to a supplied
 * container. setContainerView must run first to create the player and surface. playSplashAd then
 * either plays at once or holds the ad until the surface callback reports the surface is created.
 * Playback prefers a local file over a URL, posts a timeout on the shared HandlerThreads queue
 * that a successful start cancels, and posts a self-repeating progress tick; listeners hear of
 * preparation, completion and failure.
 */
package com.galrator.tv.yst.ad.player

import android.app.Activity
import android.media.MediaPlayer
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import core.AdPlayListener
import core.AdPlayProgress
import core.AdProgressListener
import com.bilibili.droid.thread.BThreadPoolExecutor
import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.support.TvUtils
import java.util.concurrent.CopyOnWriteArrayList
import tv.danmaku.android.log.BLog

/**
 * 视频播放
 **/
internal class VideoAdPlayer(adType: String, parentTrackId: String? = null) : AdPlayerBase(adType, parentTrackId) {
    private var rootView: View? = null
    private var surfaceView: SurfaceView? = null
    private var mediaPlayer: MediaPlayer? = null
    private var listeners: CopyOnWriteArrayList<AdPlayListener>? = null
    private var progressListeners: CopyOnWriteArrayList<AdProgressListener>? = null
    private var timeOutTask: TimeOutTask? = null

    /**
     * Becomes true in surfaceCreated and is never reset, even after surfaceDestroyed.
     */
    private var surfaceReady = false
    /**
     * Holds only the latest ad requested before the surface exists, so a second early request
     * replaces the first.
     */
    private var pendingAd: SplashAd? = null

    private val surfaceCallback = SurfaceCallback()
    private val progressTicker = ProgressTicker()

    /**
     * A null root creates nothing. If root is not a ViewGroup, the surface is never attached,
     * surfaceCreated never fires, and a requested ad stays pending.
     */
    override fun setContainerView(root: View?) {
        if (root != null) {
            mediaPlayer = MediaPlayer()
            val surfaceView = SurfaceView(root.context).also { view ->
                val parent = root as? ViewGroup
                parent?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                view.holder.addCallback(surfaceCallback)
            }
            this.surfaceView = surfaceView
        }
        rootView = root
    }

    override fun getPlayer(): ICompatiblePlayer? = null

    override fun getPlayerType(): String = "origin_player"

    override fun getLogTag(): String = "SimpleAdPlayer"

    override fun playSplashAd(ad: SplashAd, context: Activity?) {
        if (surfaceReady) {
            playVideo(ad)
        } else {
            pendingAd = ad
        }
    }

    private fun playVideo(ad: SplashAd) {
        val videoPath = ad.videoPath
        val videoUrl = ad.videoUrl
        BLog.i(getLogTag(), "playVideo videoPath $videoPath url $videoUrl")
        // Returns without notifying listeners when there is neither an existing file nor a URL, or
        // when no player exists yet or any more.
        if ((!TvUtils.fileIsExists(videoPath) && videoUrl.isNullOrEmpty()) || mediaPlayer == null) {
            return
        }
        adData = ad
        mediaPlayer?.let { player ->
            try {
                // A cached file wins. If videoPath exists, videoUrl is ignored even when set.
                if (TvUtils.fileIsExists(videoPath)) {
                    player.setDataSource(videoPath)
                } else {
                    player.setDataSource(videoUrl)
                }
                player.prepareAsync()
                player.setOnPreparedListener {
                    try {
                        it.start()
                        recordStart()
                        val progress = AdPlayProgress()
                        progress.updateDuration(it.duration)
                        listeners?.forEach { l ->
                            l.onPrepared(progress)
                        }
                        // The timeout is cancelled only after start and the onPrepared
                        // notifications succeed, so a throwing listener leads to onPlayFailed
                        // instead.
                        cancelTimeOut()
                    } catch (e: Exception) {
                        BLog.i(getLogTag(), "start e $e")
                        onPlayFailed()
                    }
                }

                player.setOnCompletionListener {
                    listeners?.forEach { l -> l.onCompleted() }
                }

                player.setOnErrorListener { _, what, extra ->
                    BLog.i(getLogTag(), "onError what $what extra $extra")
                    onPlayFailed()
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    true
                }
                // Both the ticker and the timeout begin when preparation is requested, not when
                // playback starts.
                startProgressTicker()
                startTimeOut()
            } catch (e: Exception) {
                BLog.i(getLogTag(), "realPlayVideo e: $e")
                onPlayFailed()
            }
        }
    }

    /**
     * Notifies listeners, drops the pending timeout so handleTimeOut cannot report a second
     * failure, then reports the failure.
     */
    private fun onPlayFailed() {
        listeners?.forEach { l -> l.onPlayFailed() }
        cancelTimeOut()
        reportPlayFailed()
    }

    override fun pause() {
        mediaPlayer?.pause()
    }

    /**
     * The player is released and nulled on a pool thread, while hiding the view and removing the
     * ticker and timeout happen at once on the calling thread.
     */
    override fun release(processKill: Boolean) {
        BThreadPoolExecutor(
            getLogTag(),
        ).highPriority(true).execute {
            try {
                mediaPlayer?.release()
            } catch (e: Exception) {
                BLog.e(getLogTag(), "release e $e")
            }
            mediaPlayer = null
        }
        rootView?.visibility = View.GONE
        stopProgressTicker()
        reportPlayStop()
        cancelTimeOut()
    }

    /**
     * Without a player, both position and duration read as 0.
     */
    override fun getPlaybackProgress(): AdPlayProgress {
        val progress = AdPlayProgress()
        progress.updatePosition(mediaPlayer?.currentPosition ?: 0)
        progress.updateDuration(mediaPlayer?.duration ?: 0)
        return progress
    }

    /**
     * The list is created on first use and ignores duplicates. Being copy-on-write, it lets a
     * listener remove itself during a forEach dispatch.
     */
    override fun addListener(listener: AdPlayListener) {
        if (listeners == null) {
            listeners = CopyOnWriteArrayList<AdPlayListener>()
        }
        if (listeners?.contains(listener) == false) {
            listeners?.add(listener)
        }
    }

    override fun removeListener(listener: AdPlayListener) {
        listeners?.remove(listener)
    }

    private fun startTimeOut() {
        // Each start replaces the stored task, so cancelTimeOut removes only the most recent one.
        timeOutTask = TimeOutTask(this)
        HandlerThreads.postDelayed(0, timeOutTask, 6000)
    }

    private fun cancelTimeOut() {
        HandlerThreads.remove(0, timeOutTask)
        timeOutTask = null
    }

    /**
     * Runs when playback has not started 6000 ms after preparation was requested. Clearing
     * listeners silences every later callback, but the player itself keeps going.
     */
    fun handleTimeOut() {
        BLog.i(getLogTag(), "handleTimeOut")
        listeners?.forEach { l -> l.onPlayFailed() }
        listeners = null
        reportPlayEnd()
    }

    private fun startProgressTicker() {
        HandlerThreads.postDelayed(0, progressTicker, 1000)
    }

    private fun stopProgressTicker() {
        HandlerThreads.remove(0, progressTicker)
    }

    private inner class SurfaceCallback : SurfaceHolder.Callback {
        /**
         * pendingAd is cleared before playVideo, so a later surface re-creation does not replay
         * the same ad.
         */
        override fun surfaceCreated(holder: SurfaceHolder) {
            mediaPlayer?.setDisplay(holder)
            surfaceReady = true
            BLog.i(getLogTag(), "surfaceCreated pendingData: $pendingAd")
            pendingAd?.let {
                pendingAd = null
                playVideo(it)
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }
    }

    /**
     * Reposts itself every 1000 ms until stopProgressTicker removes it.
     */
    private inner class ProgressTicker : Runnable {
        override fun run() {
            val currentTime = mediaPlayer?.currentPosition ?: 0
            // Stored progress never goes backwards: with 4000 stored and a current position of
            // 3500, it stays 4000.
            setProgress(currentTime.coerceAtLeast(getProgress()))
            progressListeners?.forEach { it.onProgress(mediaPlayer?.currentPosition ?: 0) }
            HandlerThreads.postDelayed(0, this, 1000)
        }
    }

    /**
     * Keeps a strong reference to the player until the task runs or is removed.
     */
    private class TimeOutTask(player: VideoAdPlayer) : Runnable {
        private val player: VideoAdPlayer = player

        override fun run() {
            player.handleTimeOut()
        }

    }

    companion object

}
