/*
 * Shows a player overlay that asks the viewer whether to turn off danmaku, and records the answer
 * for reporting. The widget must be bound to a PlayerContainer before it is shown, because binding
 * connects the KeyEventService client and supplies the services the other methods use. Each
 * showing fills the tip texts, adds the widget as a key listener, watches the control container
 * and reports an exposure. Key presses set actionType to "back" or "confirm" and ask for the
 * widget to be hidden. On dismissal the widget reports a click carrying actionType, notifies
 * InteractScheduler and removes its key listener.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.core.IdRes9
import app.core.KeyEventService
import app.core.LayoutRes10
import app.core.PrioritizedKeyHandler
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.media.resource.MediaResource
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.bilibili.okretro.utils.MemUtil
import com.galrator.tv.yst.widget.TvTextView
import com.vallevan.lib.tracer.JankTracker
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.DanmakuBtnFlow
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.interact.helper.InteractScheduler
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class CloseDanmakuTipWidget(context: Context) : AbsFunctionWidget(context), PrioritizedKeyHandler {
    private var playerContainer: PlayerContainer? = null
    private var mediaResource: MediaResource? = null
    private var contentView: View? = null

    /**
     * The client's service stays null until bindService connects it, so every use goes through ?.
     * and does nothing if the service is missing.
     */
    private val serviceClient: PlayerServiceManager.Client<KeyEventService> = PlayerServiceManager.Client()

    /**
     * Hides this widget as soon as the player controls become visible. It leaves actionType
     * unchanged, so a dismissal that follows is reported as "dismiss".
     */
    private class ControlVisibilityObserver(private val widget: CloseDanmakuTipWidget) : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(visible: Boolean) {
            if (visible) {
                BLog.i(widget.tag, "播控展示打断${widget.tag}")
                widget.playerContainer?.functionWidgetService?.hideWidget(widget.token)
            }
        }
    }

    /**
     * Lazy creation gives one instance, so onRelease unregisters the same object that
     * registerVisibilityObserver registered.
     */
    private val visibilityObserver: ControlContainerVisibleObserver by lazy {
        ControlVisibilityObserver(this)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        mediaResource = playerContainer.playerCoreService.mediaResource
        // This binding is what later lets onWidgetShow and onWidgetDismiss add and remove the key
        // listener.
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
            serviceClient
        )
    }

    override fun createContentView(context: Context): View {
        // The layout is inflated with a null parent. The view is kept so updateTipTexts and the
        // confirm toast can reach it.
        val view = LayoutInflater.from(context).inflate(LayoutRes10.video_layout_close_danmaku_tip, null)
        contentView = view
        return view
    }

    /**
     * Undoes the registrations made during binding and showing, using the same descriptor type and
     * the same observer instance.
     */
    override fun onRelease() {
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(visibilityObserver)
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
            serviceClient
        )
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        JankTracker.jankActiveJob?.cancel()
        JankTracker.jankActive = false
        BLog.i(tag, "has been dismissed")
        // "-1" means no key chose an outcome during this showing, so a plain dismissal is reported
        // as "dismiss".
        if (actionType == "-1") {
            actionType = "dismiss"
        }
        reportClick()
        // Resetting after the report makes the next showing start without an outcome.
        actionType = "-1"
        // The current video's extra is used only when it is an AutoPlayCard. Its cardId plus
        // "_closeDanmakuTip" is the id handed to InteractScheduler.
        val lastActionCardId = playerContainer?.videoPlayDirectorService?.getCurrentVideo()?.getExtra() as? AutoPlayCard
        if (lastActionCardId != null) {
            val cardId = "${lastActionCardId.cardId}_closeDanmakuTip"
            InteractScheduler.onInteractDismissed(cardId)
        }
        serviceClient.service?.removeKeyListener(this)
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        BLog.i(tag, "is showing")
        updateTipTexts()
        serviceClient.service?.addKeyListener(this)
        registerVisibilityObserver()
        reportExposure()
        // When the show count returned for today reaches the frequency from getFrequency, the
        // tracker is stopped.
        if (JankTracker.addTodayShowCount() >= JankTracker.getFrequency()) {
            BLog.i(tag, "showCount >= JankTracker.frequency, stop JankTracker")
            JankTracker.stop()
        }
    }

    private fun registerVisibilityObserver() {
        playerContainer?.controlContainerService?.registerControlContainerVisible(visibilityObserver)
    }

    private fun updateTipTexts() {
        contentView?.apply {
            findViewById<TvTextView>(IdRes9.tv_main_tip_left)?.text = CloseDanmakuTipManager.titlePrefix
            findViewById<TvTextView>(IdRes9.tv_main_tip_right)?.text = CloseDanmakuTipManager.titleSuffix
            findViewById<TvTextView>(IdRes9.tv_secondary_tip_left)?.text = CloseDanmakuTipManager.subtitlePrefix
            findViewById<TvTextView>(IdRes9.tv_secondary_tip_right)?.text = CloseDanmakuTipManager.subtitleSuffix
        }
    }

    /**
     * Holds the outcome of the current showing: "-1", "back", "confirm" or "dismiss". reportClick
     * sends it as action_type.
     */
    private var actionType = "-1"

    /**
     * Every branch returns true, so all keys are consumed while the widget is shown. Only
     * ACTION_UP triggers an action, so the matching key-down is swallowed without effect.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    BLog.i(tag, "back")
                    actionType = "back"
                    playerContainer?.functionWidgetService?.hideWidget(token)
                    return true
                }
                true
            }
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    // The danmaku-closed flags are set before danmaku is hidden and the widget
                    // dismissed, so the state is recorded even though hiding starts the dismissal
                    // path.
                    DanmakuBtnFlow.disableDanmakuByJank = true
                    DanmakuBtnFlow.updateClosed(true)
                    BLog.i(tag, "confirm")
                    actionType = "confirm"
                    playerContainer?.danmakuProxyService?.hideDanmaku(false)
                    playerContainer?.functionWidgetService?.hideWidget(token)
                    JankTracker.stop()
                    val t = contentView?.context
                    TvToastHelper.showToastShort(t, CloseDanmakuTipManager.toastText)
                }
                true
            }
            else -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    BLog.i(tag, "press other key, dismiss$tag")
                }
                true
            }
        }
    }

    override fun getTag(): String = "CloseDanmakuTipWidget"

    private fun reportClick() {
        try {
            val trackInfo = mutableMapOf<String, String>()
            val resolveParams = playerContainer?.videoPlayDirectorService?.getCurrentPlayableParamsV2() as? TvPlayableParams
            // Position is in milliseconds and falls back to 1 when unavailable. 1 / 1000 gives 0,
            // which formatTime turns into "0".
            val clickedTime = playerContainer?.playerCoreService?.getCurrentPosition() ?: 1
            val timestamp = formatTime((clickedTime / 1000).toInt())
            // A plain dismissal always reports click_time as "0". Back and confirm report the
            // playback time, for example "00:01:05".
            val actionCardId = if (actionType == "dismiss") "0" else timestamp
            // roomid is filled only for live playback and is empty otherwise.
            val roomid = if (resolveParams?.isLive == true) resolveParams.roomId.toString() else ""
            // When the params are null or not TvPlayableParams, toString on the null id sends the
            // text "null".
            trackInfo["avid"] = resolveParams?.avid.toString()
            trackInfo["seasonid"] = resolveParams?.seasonId.toString()
            trackInfo["epid"] = resolveParams?.epId.toString()
            trackInfo["device_memory"] = MemUtil.getMemoryInfo(FoundationAlias.getFapp()).toString()
            trackInfo["click_time"] = actionCardId
            trackInfo["action_type"] = actionType
            trackInfo["roomid"] = roomid
            NeuronReportHelper.reportClick("ott-player.ott-play.ott-player.lagging-bubble.click", trackInfo)
        } catch (e: Throwable) {
            // ignored
        }
    }

    /**
     * Builds the same fields as reportClick, except that pop_up_time always carries the formatted
     * playback position. Any exception is swallowed so reporting cannot break the showing.
     */
    private fun reportExposure() {
        try {
            val trackInfo = mutableMapOf<String, String>()
            val resolveParams = playerContainer?.videoPlayDirectorService?.getCurrentPlayableParamsV2() as? TvPlayableParams
            var cardId = ""
            if (resolveParams?.isLive == true) {
                cardId = resolveParams.roomId.toString()
            }
            val currentTime = playerContainer?.playerCoreService?.getCurrentPosition() ?: 1
            val timestamp = (currentTime / 1000).toInt()
            trackInfo["avid"] = resolveParams?.avid.toString()
            trackInfo["seasonid"] = resolveParams?.seasonId.toString()
            trackInfo["epid"] = resolveParams?.epId.toString()
            trackInfo["device_memory"] = MemUtil.getMemoryInfo(FoundationAlias.getFapp()).toString()
            trackInfo["pop_up_time"] = formatTime(timestamp)
            trackInfo["roomid"] = cardId
            NeuronReportHelper.reportExposure("ott-player.ott-play.ott-player.lagging-bubble.show", trackInfo)
        } catch (e: Throwable) {
            // ignored
        }
    }

    /**
     * Turns whole seconds into HH:MM:SS. For example, 3725 gives 3725/3600 = 1 hour,
     * (3725%3600)/60 = 2 minutes and 3725%60 = 5 seconds, so "01:02:05".
     */
    fun formatTime(seconds: Int): String {
        return try {
            // Zero returns "0" rather than "00:00:00", matching the value used for a dismissal's
            // click_time.
            if (seconds == 0) return "0"
            val hours = seconds / 3600
            val minutes = (seconds % 3600) / 60
            val secs = seconds % 60
            // String.format uses the default locale for the digits.
            String.format("%02d:%02d:%02d", hours, minutes, secs)
        } catch (e: Throwable) {
            "0"
        }
    }
}
