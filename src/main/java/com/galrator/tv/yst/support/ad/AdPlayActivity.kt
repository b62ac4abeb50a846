/*
 * Plays an ad video whose URL comes from the launching intent, in a fullscreen player, with a
 * loading view shown until preparation ends. On creation the loading view is attached, then an ad
 * card is built and handed to a player wrapper. Through the observer the player calls onReady,
 * which registers this activity as the prepare listener, so onPrepared can mark loading complete
 * or failed. The activity receives bus events only between onResume and onPause, and it finishes
 * on either of two event types. Key presses go to the player first, and the player is released in
 * onDestroy.
 */
package com.galrator.tv.yst.support.ad

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout

import com.bilibili.lib.tribe.core.internal.Hooks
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
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver

class AdPlayActivity : BaseActivity(), PlayerEventReceiver, INormalPlayerObserver,
    VideoPrepareListener {

    /**
     * The same bus is handed to the player through params.playerEventBus, so player events reach
     * onEvent while the activity is registered.
     */
    private var eventBus: PlayerEventBus = PlayerEventBus()
    var loadingView: LoadingImageView? = null
    /**
     * This stays null until startPlayer assigns it, so key handling and release are skipped before
     * then.
     */
    private var player: ICompatiblePlayer? = null

    companion object

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        val playRoot = findViewById<FrameLayout>(R.id.ui_fl_play_root)
        if (playRoot != null) {
            // If the root layout is missing, loadingView stays null and every later setRefreshing,
            // setRefreshComplete and setRefreshError call is skipped.
            loadingView = LoadingImageView.attachTo(playRoot, false, true)
        }
        loadingView?.setRefreshing()
        loadAdFromIntent()
    }

    private fun loadAdFromIntent() {
        // The ad card carries only this URL, wrapped as AdExt.video.url.
        val url = BundleUtil.getString(intent.extras, "bundle_url")
        val card = AutoPlayCard()
        val ext = AdExt()
        val video = AdExt.AdVideo()
        video.url = url
        ext.video = video
        card.adExt = ext
        card.cardType = 14//广告卡片类型
        card.fromPage = 16
        startPlayer(card)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            // Only a true result consumes the event; false, or null when there is no player or the
            // action is not down or up, falls through to the superclass.
            if (handleKeyEvent(event) == true) return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun handleKeyEvent(event: KeyEvent): Boolean? {
        // Actions other than ACTION_DOWN and ACTION_UP return null, so they are never forwarded to
        // the player.
        return when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                player?.onKeyDown(event.keyCode, event)
            }

            KeyEvent.ACTION_UP -> {
                player?.onKeyUp(event.keyCode, event)
            }

            else -> null
        }
    }

    private fun startPlayer(card: AutoPlayCard) {
        val player = CompatiblePlayerWrapper.create(PageEventsPool.DETAIL_EVENTS)
        // The params are built and goPlay is called inside the buildParams lambda.
        player.buildParams {
            val params = AutoPlayParams()
            params.activity = this@AdPlayActivity
            params.videoDetail = card
            params.container = R.id.ui_fl_video
            val playerParams = PlayerParamsV2()
            val config = PlayerConfiguration()
            config.setInitialControlContainerType(ControlContainerType.LANDSCAPE_FULLSCREEN)
            config.setDecouplingPlayer(false)
            playerParams.setConfig(config)
            params.param = playerParams
            params.playerEventBus = eventBus
            params.forbiddenPlayTip = true
            // Registering the activity as observer is what leads to onReady and, through it,
            // onPrepared.
            params.observer = this@AdPlayActivity
            goPlay(params)
        }
        // The field is assigned only after buildParams returns, so until then key events are not
        // forwarded.
        this.player = player
    }

    override fun getContentLayoutId(): Int = R.layout.activity_ad_play

    override fun onEvent(type: Int, vararg data: Any) {
        when (type) {
            // Either event type ends the activity; all other types are ignored.
            10012, 10006 -> {
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Because of this unregister, events the player sends while the activity is paused are not
        // delivered.
        eventBus.unregister(this)
    }

    override fun onPrepared(successful: Boolean) {
        // On failure the loading view shows its error state and the activity stays open.
        if (successful) {
            loadingView?.setRefreshComplete()
        } else {
            loadingView?.setRefreshError()
        }
    }

    override fun onReady(player: IPlayerController) {
        player.setPrepareListener(this)
    }

    override fun onResume() {
        super.onResume()
        eventBus.register(this, PageEventsPool.DETAIL_EVENTS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // If startPlayer never ran, player is null and nothing is released.
        player?.release()
    }

}
