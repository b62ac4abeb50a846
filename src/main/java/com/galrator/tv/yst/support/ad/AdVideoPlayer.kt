/*
 * Plays a splash ad's locally stored video through a compatible player and relays the outcome to
 * registered listeners. playVideo builds the play parameters from the ad and creates the player,
 * passing this object as its observer. onReady then hooks the prepare, completion and state
 * callbacks and starts a six-second timeout. Preparation, an error state or the timeout fans out
 * to every listener, and preparation or an error cancels the pending timeout. release cancels the
 * timeout, frees the player and hides the view.
 */
package com.galrator.tv.yst.support.ad

import android.app.Activity
import android.view.View
import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.SplashAd
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.api.video.PlayerForceParams
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.support.TvUtils
import java.util.concurrent.CopyOnWriteArrayList
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.IVideoCompletionListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video

class AdVideoPlayer : IAdPlayer, INormalPlayerObserver {

    /**
     * Delayed runnable posted by startTimeOutListener; when it runs, it reports the timeout
     * through handleTimeOut.
     */
    private class TimeOutTask(private val player: AdVideoPlayer) : Runnable {
        override fun run() {
            player.handleTimeOut()
        }
    }

    private var videoView: View? = null
    /**
     * Created on the first addEventListener call, and set back to null after a timeout; the
     * copy-on-write list lets callbacks iterate while listeners are added or removed.
     */
    private var listeners: CopyOnWriteArrayList<PlayEventListener>? = null
    override var player: ICompatiblePlayer? = null
        private set
    /**
     * Pending timeout runnable, kept so cancelTimeOutListener can remove exactly this instance
     * from the handler.
     */
    private var timeOutTask: TimeOutTask? = null

    // Reports an error to the listeners if the video is not prepared in time
    private fun startTimeOutListener() {
        timeOutTask = TimeOutTask(this)
        // Posted with a delay of TIME_OUT_INTERVAL, so it fires 6000 ms later unless cancelled
        // first.
        HandlerThreads.postDelayed(0, timeOutTask, TIME_OUT_INTERVAL)
    }

    override fun addEventListener(listener: PlayEventListener) {
        if (listeners == null) {
            listeners = CopyOnWriteArrayList()
        }
        listeners?.run {
            // A listener already in the list is not added again, so it receives each event once.
            if (!this.contains(listener)) {
                listeners?.add(listener)
            }
        }
    }

    /**
     * Called when the video prepares, reaches an error state or is released, so the delayed error
     * does not fire after any of these.
     */
    fun cancelTimeOutListener() {
        HandlerThreads.remove(0, timeOutTask)
        timeOutTask = null
    }

    /**
     * After each listener is told of the error once, the list is dropped, so later prepared or
     * completion callbacks reach nobody; the next addEventListener call starts a new list.
     */
    fun handleTimeOut() {
        BLog.i(TAG, "handleTimeOut")
        listeners?.run {
            for (listener in this) {
                listener.onVideoError()
            }
        }
        listeners = null
    }

    override fun onReady(player: IPlayerController) {
        player.setPrepareListener(object : VideoPrepareListener {
            override fun onPrepared(isCache: Boolean) {
                BLog.i(TAG, "onReady onPrepared")
                // Listeners are told only when playVideo has created a player; without one,
                // nothing is sent and the timeout stays pending.
                this@AdVideoPlayer.player?.let { videoPlayer ->
                    listeners?.run {
                        for (listener in this) {
                            listener.onVideoPrepared(videoPlayer)
                        }
                    }
                    cancelTimeOutListener()
                }
            }
        })
        player.getVideoPlayEventCenter()?.addVideoCompletionListener(object : IVideoCompletionListener {
            override fun onVideoCompletion(video: Video) {
                listeners?.run {
                    for (listener in this){
                        listener.onVideoCompleted()
                    }
                }
            }

        })
        player.observePlayerState(object : PlayerStateObserver {
            override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
                when (state) {
                    // State 8 is handled as a failure: every listener gets onVideoError, and the
                    // timeout is cancelled so the error is not reported again.
                    8 -> {
                        listeners?.run {
                            for (listener in this) {
                                listener.onVideoError()
                            }
                        }
                        cancelTimeOutListener()
                    }
                }
            }
        })
        // The timeout starts only once the player is ready, after all three callbacks are
        // registered.
        startTimeOutListener()
    }

    override fun playVideo(splashAd: SplashAd, activity: Activity?) {
        val videoPath = splashAd.videoPath
        BLog.i(TAG, "playVideo $videoPath")
        // If the local file, a view set through setVideoView or an activity is missing, nothing is
        // played and no listener is told.
        if (TvUtils.fileIsExists(videoPath) && videoView != null && activity != null) {
            val params = AutoPlayParams()
            params.activity = activity
            params.reportData = CommonData.ReportData()
            val card = AutoPlayCard()
            card.title = splashAd.title
            card.cardType = 14
            val adExt = AdExt()
            adExt.localVideoPath = videoPath
            val video = AdExt.AdVideo()
            video.url = splashAd.videoUrl
            adExt.video = video
            adExt.gotoUrl = splashAd.uri
            adExt.mClickUrls = splashAd.clickUrls
            adExt.mAdCb = splashAd.adCb
            adExt.mCreativeId = splashAd.creativeId
            adExt.mIp = splashAd.ip
            adExt.mIsAd = splashAd.isAd
            adExt.mAdLoc = splashAd.isAdLoc
            adExt.mRequestId = splashAd.requestId
            adExt.mResourceId = splashAd.resourceId
            adExt.mSourceId = splashAd.source
            card.adExt = adExt
            params.videoDetail = card
            params.container = if (videoView == null) 0 else videoView!!.id
            // This object receives onReady, which wires up the listeners and the timeout.
            params.observer = this
            params.playerEventBus = PlayerEventBus()
            val param = PlayerExtraInfoParam()
            param.isPlayerNotInTop = true
            params.extraInfoParam = param
            val v = PlayerParamsV2()
            v.config.initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
            v.config.defaultDisplayPanel = 0
            params.param = v
            params.forbiddenPlayTip = true
            val playerParams = PlayerForceParams()
            playerParams.playerType = 1
            params.playerForceParams = playerParams
            // A new player is created on every call that passes the checks above.
            player = ICompatiblePlayer.create()
            player?.goPlay(params)
        }
    }

    /**
     * Cancelling first keeps the timeout from reporting an error once the player is gone.
     */
    override fun release(isCompleted: Boolean) {
        cancelTimeOutListener()
        player?.run {
            release()
        }
        videoView?.run {
            visibility = View.GONE
        }
    }

    override fun removeEventListener(listener: PlayEventListener) {
        // Does nothing if no listener was ever added or the list was dropped by a timeout.
        listeners?.remove(listener)
    }

    /**
     * Must be given a view before playVideo is called; its id becomes the player container.
     */
    fun setVideoView(videoView: View?) {
        this.videoView = videoView
    }

    companion object {
        const val TAG = "AdVideoPlayer"
        /**
         * Milliseconds the player has, counted from onReady, to prepare before listeners receive
         * an error.
         */
        const val TIME_OUT_INTERVAL: Long = 6000
    }
}
