/*
 * Builds an ad card from the URL and start position passed in the intent and plays it full screen
 * through CompatiblePlayerWrapper. continueCreate shows a loading spinner, then playFromBundle
 * builds the card and playVideo hands it to the player together with this activity as observer,
 * the shared event bus and ad report data copied from DynamicCardSharer. onReady installs the
 * activity as prepare listener, so onPrepared can end or fail the spinner. The event bus is
 * registered only between onResume and onPause, and key events pass through a static hook before
 * the player and the default dispatch see them.
 */
package com.galrator.tv.yst.ad.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import app.core.IdRes4
import app.core.LayoutRes4
import com.alibaba.fastjson.JSON
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.compatible.CompatiblePlayerWrapper
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.support.ad.DynamicCardSharer
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.vallevan.lib.BundleUtil
import kotlin.jvm.JvmStatic
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerConfiguration
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver

/**
 * Plays an ad video full screen, using the URL and start progress from the intent extras. The
 * activity finishes on player events EVENT_FINISH_LAST_EP or EVENT_QUIT_FULLSCREEN.
 */
class AdPlayActivity : BaseActivity(), PlayerEventReceiver, INormalPlayerObserver,
    VideoPrepareListener {

    /**
     * The same bus is given to the player in playVideo and subscribed to by this activity, which
     * is how player events reach onEvent.
     */
    private val eventBus = PlayerEventBus()
    private var player: ICompatiblePlayer? = null
    private var loadingView: LoadingImageView? = null

    override fun getContentLayoutId(): Int =
        LayoutRes4.activity_ad_play

    override fun continueCreate(savedInstanceState: Bundle?) {
        // If the root frame is absent, loadingView stays null and every spinner update becomes a
        // no-op.
        loadingView = findViewById<FrameLayout>(IdRes4.ui_fl_play_root)?.let {
            LoadingImageView.attachTo(it, false, true)
        }
        loadingView?.setRefreshing()
        playFromBundle()
    }

    private fun playFromBundle() {
        val url = BundleUtil.getString(intent.extras, "bundle_url")
        val progressStr = BundleUtil.getString(intent.extras, "bundle_progress")
        // An absent, empty or non-numeric extra gives 0, so "1500" yields 1500 while "abc" yields
        // 0; the value is widened to Long when handed to the player.
        val s: Int = progressStr?.takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 0

        // The card carries only the ad video URL and fixed type codes; everything else about the
        // ad comes from buildAdReportData.
        val card = AutoPlayCard().apply {
            this.adExt = AdExt().apply {
                this.video = AdExt.AdVideo().apply {
                    this.url = url
                    this.type = 21
                }
            }
            this.cardType = 14
            this.fromPage = 16
        }

        playVideo(card, s)
    }

    /**
     * Returns null, so no ad reporting data is attached, when there is no shared card, the card
     * has no report info, or that info is marked as reserve; otherwise fields are copied one by
     * one into a new AdReportData.
     */
    private fun buildAdReportData(): CommonData.AdReportData? {
        val cardData = DynamicCardSharer.cardData
        val adReportInfo = cardData?.data?.adReportInfo
        if (cardData == null || adReportInfo == null || adReportInfo.isReserve) {
            return null
        }

        val adReportData: CommonData.AdReportData = CommonData.AdReportData().apply {
            mAdCb = adReportInfo?.mAdCb
            mCreativeId = adReportInfo.mCreativeId
            mIp = adReportInfo?.mIp
            mIsAd = adReportInfo.mIsAd
            mAdLoc = adReportInfo.mAdLoc
            mRequestId = adReportInfo?.mRequestId
            mResourceId = adReportInfo.mResourceId
            mSourceId = adReportInfo.mSourceId
            play3sUrls = adReportInfo?.videoInfo?.play3sUrls
            play5sUrls = adReportInfo?.videoInfo?.play5sUrls
            process0Urls = adReportInfo?.videoInfo?.process0Urls
            process4Urls = adReportInfo?.videoInfo?.process4Urls
            enableBcmReport = true
            isReportDuration = cardData.isReportDuration
        }
        // Custom play URLs are copied only when the list is non-empty, each into a new
        // CustomPlayUrl with its playTime and urls; otherwise the field keeps its default.
        adReportInfo?.videoInfo?.let {
            it.customPlayUrls?.let { customPlayUrls ->
                if (customPlayUrls.isNotEmpty()) {
                    adReportData.customPlayUrls =
                        adReportInfo.videoInfo?.customPlayUrls?.mapTo(ArrayList()) { customPlayUrl ->
                            CommonData.AdReportData.CustomPlayUrl().apply {
                                playTime = customPlayUrl.playTime
                                urls = customPlayUrl.urls
                            }
                        }
                }
            }
        }
        // Missing keys in the region scene card give empty strings for adFrom and aid, and cardPos
        // defaults to 0.
        val json = JSON.parseObject(cardData.data?.regionSceneCard)
        adReportData.adFrom = json?.getString("ad_from") ?: ""
        adReportData.aid = json?.getString("aid") ?: ""
        adReportData.cardPos = cardData?.cardPosition ?:0

        return adReportData
    }

    /**
     * If create returns null, player stays null, nothing plays, and key handling and release
     * become no-ops.
     */
    private fun playVideo(card: AutoPlayCard, progress: Int) {
        player = CompatiblePlayerWrapper.create(PageEventsPool.DETAIL_EVENTS)?.also { wrapper ->
            wrapper.buildParams {
                goPlay(
                    AutoPlayParams().apply {
                        this.activity = this@AdPlayActivity
                        this.videoDetail = card
                        this.container = IdRes4.ui_fl_video
                        this.param = PlayerParamsV2().apply {
                            config = PlayerConfiguration().apply {
                                initialControlContainerType =
                                    ControlContainerType.LANDSCAPE_FULLSCREEN
                                isDecouplingPlayer = false
                            }
                        }
                        this.playerEventBus = eventBus
                        this.forbiddenPlayTip = true
                        this.observer = this@AdPlayActivity
                        this.reportData = CommonData.ReportData().apply {
                            adReportData = buildAdReportData()
                        }
                        this.progress = progress.toLong()
                    }
                )
            }
        }
    }

    /**
     * Registering here is what routes the prepare result to onPrepared.
     */
    override fun onReady(curPlayer: IPlayerController) {
        curPlayer.setPrepareListener(this)
    }

    override fun onPrepared(success: Boolean) {
        if (success) {
            loadingView?.setRefreshComplete()
        } else {
            loadingView?.setRefreshError()
        }
    }

    override fun onEvent(eventId: Int, vararg args: Any) {
        if (BaseV2ExtraEvent.EVENT_FINISH_LAST_EP == eventId || BaseV2ExtraEvent.EVENT_QUIT_FULLSCREEN == eventId) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscribing only while resumed means finish events that arrive while paused are not
        // seen.
        eventBus.register(this, PageEventsPool.DETAIL_EVENTS)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player only after the base class has run its own destroy handling.
        player?.release()
    }

    override fun attachBaseContext(context: Context?) {
        // The base context used by this activity is whatever Hooks.hookAttachContext returns for
        // it.
        super.attachBaseContext(Hooks.hookAttachContext(this, context))
    }

    /**
     * Returns null for actions other than down and up, or when there is no player; callers treat
     * only true as consumed.
     */
    private fun handleKeyEvent(event: KeyEvent): Boolean? {
        return when (event.action) {
            KeyEvent.ACTION_DOWN -> player?.onKeyDown(event.keyCode, event)
            KeyEvent.ACTION_UP -> player?.onKeyUp(event.keyCode, event)
            else -> null
        }
    }

    /**
     * Falls back to the normal dispatch whenever the player did not consume the event.
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && this.handleKeyEvent(event) == true) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Every key event goes through the static hook, which notifies KeyEventTransmitter before
     * originDispatchKeyEvent runs.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(this, event)
    }

    companion object {
        @Insertion(
            owner = ["com.galrator.tv.yst.**Activity"],
            name = "dispatchKeyEvent",
            isStatic = false
        )
        @JvmStatic
        private fun hookDispatchKeyEvent(props: Any, event: KeyEvent?): Boolean {
            KeyEventTransmitter.transmitDispatchOnPre(props as? Activity, event)
            return (props as AdPlayActivity).originDispatchKeyEvent(event)
        }
    }
}
