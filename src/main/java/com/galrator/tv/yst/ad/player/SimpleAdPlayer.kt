/*
 * Plays a splash ad on a simple player that draws into the attached container, and reports to the
 * base splash player and its panel listeners. attachAdView must come first, because it creates the
 * player and adds its root view to the container. showSplashAd fails at once without that player
 * or without a video source. On success the ad is started in the base class, play parameters are
 * built, callbacks are wired and then playback begins. Listener callbacks are posted to the main
 * thread, and the timeout is read once from remote config, with 8000 as the fallback.
 */
package com.galrator.tv.yst.ad.player

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.core.CounterPair
import app.core.PanelListener
import com.bilibili.base.MainThread
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.api.video.PlayerForceParams
import com.galrator.tv.yst.player.base.ISimplePlayer
import com.galrator.tv.yst.player.base.PlayerFactory
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IVideoCompletionListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video

class SimpleAdPlayer : AbstractSplashPlayer {
    /**
     * Created in attachAdView rather than on play, and cleared by releasePlayer.
     */
    private var player: ISimplePlayer? = null
    private var container: View? = null

    constructor(adType: String,  splashTrackId: String?) : super(adType, splashTrackId) {
    }

    override fun showSplashAd(splashAd: SplashAd,  activity: Activity?) {
        playSplashAd(splashAd, activity)
    }

    override fun stopAd() {
        player?.stop()
    }

    override val playerType: String
        get() = "package_simple_player"

    override val adSurface: CounterPair get() {
        val pair = CounterPair()
        pair.second = player?.getCurrentPosition() ?: 0
        pair.first = player?.getDuration() ?: 0
        return pair
    }

    /**
     * Each call with a non-null container creates a new player and replaces the old reference.
     * With null, the existing player is kept and only the container is cleared. The root view is
     * added only when the container is a ViewGroup and prepare returns a view.
     */
    override fun attachAdView( container: View?) {
        if (container != null) {
            val simplePlayer = PlayerFactory.createSimplePlayer()
            player = simplePlayer
            val root = simplePlayer?.prepare(container.context)
            if (root != null) {
                (container as? ViewGroup)?.addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        this.container = container
    }

    /**
     * Always null, because playback here goes through ISimplePlayer rather than the compatible
     * player facade.
     */
    override val adPlayer: ICompatiblePlayer? get() {
        return null
    }

    override fun releasePlayer(immediate: Boolean) {
        // Release errors are logged and swallowed, so the player is still dropped, the container
        // hidden and onPlayFinished called.
        try {
            player?.release()
        } catch (e: Exception) {
            BLog.e(logTag, "release e $e")
        }
        player = null
        container?.visibility = View.GONE
        onPlayFinished()
    }

    override val logTag: String
        get() = "BLAdPlayer"

    private fun onPlayTimeout() {
        // Only the listener loop is posted to the main thread. onPlayError below is called
        // directly, so it does not wait for the listeners to hide.
        MainThread.runOnMainThread {
            for (listener in listeners ?: emptySet<PanelListener>()) {
                listener.onHide()
            }
        }
        onPlayError()
    }

    private fun playSplashAd( splashAd: SplashAd,  activity: Activity?) {
        val videoPath = splashAd.videoPath
        val videoUrl = splashAd.videoUrl
        BLog.i(logTag, "playVideo videoPath $videoPath url $videoUrl")
        // A null activity does not block playback here. A missing player, meaning attachAdView was
        // not called with a container, does block it.
        if ((TvUtils.fileIsExists(videoPath) || !videoUrl.isNullOrEmpty()) && player != null) {
            startSplash( splashAd)
            // 准备播放的指挥参数
            val param = buildPlayParams( splashAd,  activity)
            // Callbacks are registered before play is called, so events raised once play starts
            // reach them.
            attachPlayerListeners()
            player?.play(param)
        } else {
            for (listener in listeners ?: emptySet<PanelListener>()) {
                listener.onHide()
            }
            // Stores the ad directly, because startSplash is not called on this path, and then
            // reports failure with code 4.
            this.splashAd = splashAd
            onPlayError(4)
        }
    }

    /**
     * Builds the same kind of request as GeneralAdPlayer, but sets no report data, observer, track
     * or request id, ad origin or ad tag. It also always uses the landscape fullscreen container.
     */
    private fun buildPlayParams( splashAd: SplashAd,  activity: Activity?): ACompatibleParam {
        val param = AutoPlayParams()
        param.activity = activity
        val card = AutoPlayCard()
        card.title = splashAd.title
        card.cardType = 14
        val exp = AdExt()
        exp.localVideoPath = splashAd.videoPath
        val video =
            AdExt.AdVideo()
        video.url = splashAd.videoUrl
        video.type = 21
        exp.video = video
        exp.gotoUrl = splashAd.uri
        exp.mClickUrls = splashAd.clickUrls
        exp.mAdCb = splashAd.adCb
        exp.mCreativeId = splashAd.creativeId
        exp.mIp = splashAd.ip
        exp.mIsAd = splashAd.isAd
        exp.mAdLoc = splashAd.isAdLoc
        exp.mRequestId = splashAd.requestId
        exp.mResourceId = splashAd.resourceId
        exp.mSourceId = splashAd.source
        exp.adForm = 1
        card.adExt = exp
        param.videoDetail = card
        // Uses the attached container's id, or 0 if none was attached.
        param.container = container?.id ?: 0
        param.playerEventBus = PlayerEventBus()
        val pv2 = PlayerExtraInfoParam()
        pv2.isPlayerNotInTop = true
        param.extraInfoParam = pv2
        val params = PlayerParamsV2()
        params.config.initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
        params.config.defaultDisplayPanel = 0
        param.param = params
        // 禁止播放tip
        param.forbiddenPlayTip = true
        val forceParams = PlayerForceParams()
        // splash期间使用ijk播放(默认不生效) 线上开关
        val enableSplashIjk =
            BLConfigManager.getBoolean("enable_splash_ijk", false)
        forceParams.playerType = if (enableSplashIjk) 2 else 1
        param.playerForceParams = forceParams
        return param
    }

    private fun attachPlayerListeners() {
        player?.setPrepareListener(object : VideoPrepareListener {
            override fun onPrepared( ready: Boolean) {
                onPlayStarted()
                val pair = CounterPair()
                // Duration is read when the player is prepared, before posting to the main thread,
                // and only first of the pair is set.
                val duration = player?.getDuration() ?: 0
                pair.first = duration
                MainThread.runOnMainThread {
                    for (listener in listeners ?: emptySet<PanelListener>()) {
                        listener.onEvent(pair)
                    }
                }
            }
        })
        player?.getVideoPlayEventCenter()?.addVideoCompletionListener(object : IVideoCompletionListener {
            override fun onVideoCompletion( video: Video) {
                MainThread.runOnMainThread {
                    for (listener in listeners ?: emptySet<PanelListener>()) {
                        listener.onShow()
                    }
                }
            }
        })
        player?.observePlayerState(object : PlayerStateObserver {
            override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
                // 播放发生异常后
                if (8 == state) {
                    BLog.i(logTag, "onPlayerStateChanged error")
                    // The error state reuses onPlayTimeout, which hides the listeners and reports
                    // failure without a code.
                    onPlayTimeout()
                }
            }
        })
        player?.addProgressObserver(object : IProgressObserver {
            override fun onProgressChanged( progress: Int,  total: Int,  ratio: Float) {
                // Keeps the highest progress seen. For example, 3000 followed by 2800 leaves
                // status at 3000.
                status = progress.coerceAtLeast(status)
            }
        })
    }

    override val timeoutMillis: Long get() {
        return TIME_OUT_INTERVAL
    }

    companion object {
        /**
         * Evaluated once, when the companion is initialised. A missing key, or a value that is not
         * a whole number such as "8s", gives 8000, and later config changes are not picked up.
         */
        private val TIME_OUT_INTERVAL =
             ConfigManager.config().get("yst.ad_simple_player_time_out_interval")?.toLongOrNull() ?: 8000L
    }
}
