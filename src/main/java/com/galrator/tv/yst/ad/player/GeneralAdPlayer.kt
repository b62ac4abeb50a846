/*
 * Plays a splash ad video through the compatible player facade and reports its lifecycle to the
 * base splash player and its panel listeners. A container must be attached first with
 * attachAdView. showSplashAd then builds play parameters from the SplashAd and starts playback, or
 * fails at once when the container, the activity or a video source is missing. Because this object
 * is passed as the play observer, the facade later calls onReady, which wires the prepare,
 * completion, error-state and progress callbacks. adSurface and status expose progress, and
 * releasePlayer tears playback down and signals the end.
 */
package com.galrator.tv.yst.ad.player

import android.app.Activity
import android.view.View
import app.core.CounterPair
import app.core.PanelListener
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.api.AutoPlayCard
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
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IVideoCompletionListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video

class GeneralAdPlayer : AbstractSplashPlayer, INormalPlayerObserver {
    /**
     * Created anew on each successful showSplashAd and cleared by releasePlayer. While it is null,
     * stopAd does nothing and adSurface reports zeros.
     */
    private var player: ICompatiblePlayer? = null
    /**
     * Set only by attachAdView. Its view id becomes the play container, and the view is hidden on
     * release.
     */
    private var mContainerView: View? = null
    private val splashRequestId: String?

    constructor(adType: String, splashTrackId: String?, splashRequestId: String?) : super(adType, splashTrackId) {
        this.splashRequestId = splashRequestId
    }

    override fun showSplashAd( splashAd: SplashAd,  activity: Activity?) {
        val videoPath = splashAd.videoPath
        BLog.i(logTag, "playVideo videoPath $videoPath url ${splashAd.videoUrl}")
        // Playback needs a video source, either an existing local file or a non-empty URL, plus an
        // attached container and an activity. If any of these is missing, the else branch reports
        // failure without creating a player.
        if ((TvUtils.fileIsExists(videoPath) || !splashAd.videoUrl.isNullOrEmpty()) && mContainerView != null && activity != null) {
            startSplash( splashAd)
            val param = AutoPlayParams()
            param.activity = activity
            param.reportData = CommonData.ReportData()
            val card = AutoPlayCard()
            card.title = splashAd.title
            card.cardType = 14
            val exp = AdExt()
            exp.localVideoPath = videoPath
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
            exp.adFrom = "sy"
            exp.adForm = 1
            exp.splashTrackId = trackId
            exp.splashRequestId = splashRequestId
            exp.adTag = AdExt.AdTag(
                splashAd.showAdBadge()
            )
            card.adExt = exp
            param.videoDetail = card
            // The fallback is needed because a var property cannot be smart-cast. On this path the
            // check above has already required a container.
            param.container = mContainerView?.id ?: 0
            // Registering this object makes the facade call onReady once a controller exists. All
            // playback callbacks are wired there, not here.
            param.observer = this
            param.playerEventBus = PlayerEventBus()
            val pv2 = PlayerExtraInfoParam()
            pv2.isPlayerNotInTop = true
            param.extraInfoParam = pv2
            val params = PlayerParamsV2()
            // 精简开机广告播放：不加载弹幕
            val enableSimplifyTopviewAd =
                BLConfigManager.getBoolean("enable_simplify_topview", true)
            BLog.i(logTag, "enableSimplifyTopview $enableSimplifyTopviewAd")
            // With the switch on, which is the default when the key is absent, the ad gets the ad
            // fullscreen control container, loses danmaku and sets a business service type. With
            // the switch off, it uses the plain landscape fullscreen container.
            if (enableSimplifyTopviewAd) {
                params.config.initialControlContainerType = ControlContainerType.URL_AD_FULLSCREEN
                params.config.enableDanmakuService = false // 关闭弹幕服务
                params.config.businessServiceType = 2
            } else {
                params.config.initialControlContainerType =
                    ControlContainerType.LANDSCAPE_FULLSCREEN
            }
            params.config.defaultDisplayPanel = 0
            param.param = params
            // 禁止播放tip
            param.forbiddenPlayTip = true
            // splash期间使用ijk播放(默认不生效) 线上开关
            val forceParams = PlayerForceParams()
            val enableSplashIjk = BLConfigManager.getBoolean("enable_splash_ijk", false)
            forceParams.playerType = if (enableSplashIjk) 2 else 1
            param.playerForceParams = forceParams
            player = ICompatiblePlayer.create()
            player?.goPlay(param)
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

    override fun attachAdView( container: View?) {
        mContainerView = container
    }

    override val adPlayer: ICompatiblePlayer? get() {
        return player
    }

    override fun stopAd() {
        player?.pause()
    }

    override val playerType: String
        get() = "package_general_player"

    /**
     * Puts the duration in first and the current progress in second, and both are 0 when no player
     * exists. For example, first 15000 and second 4200 mean 4200 of a 15000-long ad has played.
     */
    override val adSurface: CounterPair get() {
        val period = CounterPair()
        period.second = player?.getProgress() ?: 0
        period.first = player?.getDuration() ?: 0
        return period
    }

    /**
     * Releases and drops the player before hiding the container and calling onPlayFinished, so a
     * later stopAd or adSurface finds no player.
     */
    override fun releasePlayer(immediate: Boolean) {
        player?.release()
        player = null
        mContainerView?.visibility = View.GONE
        onPlayFinished()
    }

    /**
     * Reached through the observer registered in showSplashAd. The controller parameter is used
     * only to register callbacks, while the prepare callback reads the duration from the player
     * field.
     */
    override fun onReady( player:  IPlayerController) {
        player.setPrepareListener(object : VideoPrepareListener {
            override fun onPrepared( ready: Boolean) {
                onPlayStarted()
                // Refers to the field, not the shadowing parameter. If releasePlayer has already
                // cleared the field, no duration event is sent, although onPlayStarted above has
                // still run.
                this@GeneralAdPlayer.player?.let { player ->
                    val period = CounterPair()
                    period.first = player.getDuration()
                    for (listener in listeners ?: emptySet<PanelListener>()) {
                        listener.onEvent(period)
                    }
                }
            }
        })
        player.getVideoPlayEventCenter()?.addVideoCompletionListener(object : IVideoCompletionListener {
            override fun onVideoCompletion( video: Video) {
                for (listener in listeners ?: emptySet<PanelListener>()) {
                    listener.onShow()
                }
            }
        })
        player.observePlayerState(object : PlayerStateObserver {
            override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
                // 播放发生异常后
                if (8 == state) {
                    // This branch hides listeners first and then calls onPlayError with no code,
                    // unlike the code 4 used when playback never starts.
                    BLog.i(logTag, "onPlayerStateChanged error")
                    for (listener in listeners ?: emptySet<PanelListener>()) {
                        listener.onHide()
                    }
                    onPlayError()
                }
            }
        })
        player.addProgressObserver(object : IProgressObserver {
            override fun onProgressChanged( progress: Int,  total: Int,  ratio: Float) {
                // Keeps the highest progress seen, so status never moves back. With status at
                // 5000, a report of 4800 leaves it at 5000, and a report of 5200 raises it.
                status = progress.coerceAtLeast(status)
            }
        })
    }

    override val logTag: String
        get() = "AdVideoPlayer"

    override val timeoutMillis: Long get() {
        return GENERAL_PLAYER_TIME_OUT_DELAY
    }

    companion object {
        private const val GENERAL_PLAYER_TIME_OUT_DELAY: Long = 6000
    }
}
