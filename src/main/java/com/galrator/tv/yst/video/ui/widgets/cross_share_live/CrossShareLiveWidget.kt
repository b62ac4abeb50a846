package com.galrator.tv.yst.video.ui.widgets.cross_share_live

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.core.KeyEventService
import app.core.PrioritizedKeyHandler
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.support.ad.AdPauseTimer
import com.galrator.tv.yst.video.databinding.VideoLayoutCrossShareLiveBinding
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.interact.helper.InteractScheduler
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

/**
 * The cross-share widget of live playback that CrossShareLiveManager shows. Its first page offers
 * to send the live room to the phone; enter opens the second page with the QR code. Rendering and
 * reporting live in CrossShareLiveKt.
 */
class CrossShareLiveWidget(context: Context) : AbsFunctionWidget(context), PrioritizedKeyHandler {

    lateinit var binding: VideoLayoutCrossShareLiveBinding
        private set
    var playerContainer: PlayerContainer? = null
        private set
    /** The card being played when the widget shows; its room and uploader are reported. */
    var liveCard: AutoPlayCard? = null
        private set
    var crossConfig: GuideData.CrossComponentConfig? = null
        private set
    /** True once the second page is shown. */
    var isSuppressed = false
    /** Seconds elapsed on the running countdown. */
    var state = 0
    var adPauseTimer: AdPauseTimer? = null

    private val serviceClient = PlayerServiceManager.Client<KeyEventService>()
    private val loginObserver = PassportObserver { renderButton(it == Topic.SIGN_IN, crossConfig) }

    override fun bindPlayerContainer(player: PlayerContainer) {
        playerContainer = player
        player.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
            serviceClient,
        )
    }

    override fun createContentView(context: Context): View {
        binding = VideoLayoutCrossShareLiveBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        val card = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        liveCard = card
        crossConfig = card?.currentCrossShareLive
        isSuppressed = false
        state = 0
        // Nothing to render without the config the manager put on the card.
        if (crossConfig == null) {
            hideWidget()
            return
        }
        renderPage(CrossShareState.FirstPage(crossConfig))
        serviceClient.service?.addKeyListener(this)
        BiliAccount.get(FoundationAlias.getFapp()).subscribe(loginObserver, Topic.SIGN_IN, Topic.SIGN_OUT)
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        adPauseTimer?.cancel()
        serviceClient.service?.removeKeyListener(this)
        BiliAccount.get(FoundationAlias.getFapp()).unsubscribe(loginObserver, Topic.SIGN_IN, Topic.SIGN_OUT)
        crossConfig?.id?.let { InteractScheduler.onInteractDismissed(it) }
    }

    override fun onRelease() {
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
            serviceClient,
        )
    }

    fun hideWidget() {
        playerContainer?.functionWidgetService?.hideWidget(token)
    }

    /**
     * Acts on key up: back closes the widget and records the manual exit, enter on the first page
     * opens the second. Click types: 1 confirm, 2 back, 3 countdown end.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    reportClick(2)
                    hideWidget()
                    CrossShareLiveManager.recordManualExit()
                }
            }
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                if (event.action == KeyEvent.ACTION_UP && !isSuppressed) {
                    reportClick(1)
                    onComponentClicked(crossConfig)
                }
            }
            else -> return false
        }
        return true
    }

    override fun getTag(): String = "CrossShareLiveWidget"
}
