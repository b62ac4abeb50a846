/*
 * Plays one ad video full screen from a URL passed in the launching intent, and closes when the
 * player reports the last episode finished or full screen was left. On create it shows a loading
 * spinner over the root frame, wraps the URL in a playback card and hands it to a compatible
 * player built on the detail-page event pool. The player calls onReady, where the activity
 * registers itself for prepare results that switch the spinner to done or error. Key presses go to
 * the player first, and the event bus subscription lasts only from onResume to onPause.
 */
package com.galrator.tv.yst.support.ad.ui

import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout

import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.compatible.CompatiblePlayerWrapper
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.vallevan.lib.BundleUtil

import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerConfiguration
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver

class AdPlayActivity : BaseActivity(), PlayerEventReceiver, INormalPlayerObserver, VideoPrepareListener {
    private var loadingView: LoadingImageView? = null

    private var player: ICompatiblePlayer? = null

    /**
     * Passed to the player as params.playerEventBus, so events the player posts reach onEvent only
     * while this activity is registered between onResume and onPause.
     */
    private val eventBus: PlayerEventBus = PlayerEventBus()

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // handleKeyEvent gives null when there is no player or the action is neither down nor up;
        // comparing with true treats null as not handled, so the event falls through to default
        // dispatch.
        if (event != null && handleKeyEvent(event) == true) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The URL is stored on the ad video without any check, and the fixed video type, card type and
     * source page numbers are passed to the player as they stand.
     */
    private fun loadAdFromBundle() {
        val url = BundleUtil.getString(intent.extras, "bundle_url")
        val autoPlayCard = AutoPlayCard()
        val adExt = AdExt()
        val adVideo = AdExt.AdVideo()
        adVideo.url = url
        adVideo.type = 21
        adExt.video = adVideo
        autoPlayCard.adExt = adExt
        autoPlayCard.cardType = 14
        autoPlayCard.fromPage = 16
        this.playCard(autoPlayCard)
    }

    /**
     * Uses the same DETAIL_EVENTS pool that onResume registers for, places the video in
     * ui_fl_video with landscape fullscreen controls, and starts playback with goPlay inside the
     * buildParams block, with this activity as observer.
     */
    private fun playCard(card: AutoPlayCard) {
        val compatiblePlayer = CompatiblePlayerWrapper.create(PageEventsPool.DETAIL_EVENTS)
        compatiblePlayer.buildParams {
            val params = AutoPlayParams()
            params.activity = this@AdPlayActivity
            params.videoDetail = card
            params.container = R.id.ui_fl_video
            val playerParams = PlayerParamsV2()
            val configuration = PlayerConfiguration()
            configuration.initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
            configuration.isDecouplingPlayer = false
            playerParams.config = configuration
            params.param = playerParams
            params.playerEventBus = eventBus
            params.forbiddenPlayTip = true
            params.observer = this@AdPlayActivity
            goPlay(params)
        }
        this.player = compatiblePlayer
    }

    /**
     * Sends down and up actions to the player; any other action, or a missing player, yields null.
     */
    private fun handleKeyEvent(event: KeyEvent): Boolean? {
        return when (event.action) {
            KeyEvent.ACTION_DOWN -> this.player?.onKeyDown(event.keyCode, event)
            KeyEvent.ACTION_UP -> this.player?.onKeyUp(event.keyCode, event)
            else -> null
        }
    }

    fun setLoadingView(view: LoadingImageView?) {
        this.loadingView = view
    }

    /**
     * The loading view is attached only if the root frame is found; the null-safe calls let
     * playback load even without it.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        val root = findViewById<FrameLayout>(R.id.ui_fl_play_root)
        if (root != null) {
            setLoadingView(LoadingImageView.attachTo(root, false, true))
        }
        this.loadingView?.setRefreshing()
        loadAdFromBundle()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_ad_play
    }

    /**
     * A null player here means playCard never ran, so nothing is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.player?.release()
    }

    override fun onPause() {
        super.onPause()
        this.eventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        this.eventBus.register(this, PageEventsPool.DETAIL_EVENTS)
    }

    /**
     * Reached through the listener set in onReady, and maps the prepare result to the loading
     * view's complete or error state.
     */
    override fun onPrepared(success: Boolean) {
        if (success) {
            this.loadingView?.setRefreshComplete()
        } else {
            this.loadingView?.setRefreshError()
        }
    }

    override fun onReady(player: IPlayerController) {
        player.setPrepareListener(this)
    }

    override fun onEvent(type: Int, vararg data: Any) {
        // Close the page on these player events
        if (BaseV2ExtraEvent.EVENT_FINISH_LAST_EP == type || BaseV2ExtraEvent.EVENT_QUIT_FULLSCREEN == type) {
            this.finish()
        }
    }

    companion object
}
