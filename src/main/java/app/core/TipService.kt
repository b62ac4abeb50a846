package app.core

import android.view.KeyEvent
import android.view.View
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class TipService : PlayerSharingService {
    private lateinit var mPlayerContainer: PlayerContainer
    /**
     * Listeners are kept in registration order.
     */
    private var keyListeners: MutableList<FunctionWidget> = mutableListOf()

    private var keyOverride = false
    private var recOgvBackIntercept = false
    private var controlsShowing = false
    private var innerPlayActive = false

    private var panelSuppressed = false

    private var keyEventsEnabled = true

    private val keyListener: View.OnKeyListener = View.OnKeyListener { v, keyCode, event ->
        var ret = false
        // When disabled, no key is consumed and widgets see no key events.
        if (!isKeyEventsEnabled()) return@OnKeyListener ret
        // Iterates a copy sorted by priority and reversed, so listeners removed during dispatch do
        // not disturb the loop. The highest priority goes first; equal priorities keep the latest
        // registered first. The first widget that returns true consumes the event, and the default
        // handling is skipped.
        for (listener in keyListeners.sorted().reversed()) {
            if (listener.isListenerSkipped()) continue
            if (listener.onKey(v, keyCode, event)) {
                return@OnKeyListener true
            }
        }
        when (event.action) {
            KeyEvent.ACTION_DOWN -> ret = handleKeyDown(v, keyCode, event)
            KeyEvent.ACTION_UP -> ret = handleKeyUp(v, keyCode, event)
        }
        BLog.d("KeyEventService  ret:${ret}")
        return@OnKeyListener ret
    }

    private fun FunctionWidget.isListenerSkipped(): Boolean {
       // Outside inner play no widget is skipped. Inside it, a widget gets keys only if
       // isConsumed() is true or its view is shown; the control widget is a view itself, visible
       // (as its onKey checks) while its bar hides.
       val isShow = if (mPlayerContainer.panelContainer?.isInnerPlay == true) {
            val isViewShow = (this as? AbsFunctionWidget)?.view?.isShown ?: ((this as? View)?.visibility == View.VISIBLE)
            this.isConsumed() || isViewShow
        } else {
            true
        }
        return !isShow
    }

    /**
     * Live only when the current params are TvPlayableParams with from set to "live". Any other
     * params count as not live.
     */
    private fun isLivePlayback(): Boolean =
        (mPlayerContainer.videoPlayDirectorService.getCurrentPlayableParamsV2()
                as? TvPlayableParams)?.from == "live"

    private fun showControls(show: Boolean) {
        if (show) {
            mPlayerContainer.controlContainerService.show(true)
        } else {
            mPlayerContainer.controlContainerService.hide()
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayerContainer = playerContainer
    }

    override fun onStart(pc: PlayerSharingBundle?) {
        // The same val instance is added here and removed in onStop, so removal matches.
        mPlayerContainer.addOnKeyListener(keyListener)
    }

    override fun onStop() {
        mPlayerContainer.removeOnKeyListener(keyListener)
    }

    fun addKeyListener(listener: FunctionWidget) {
        // The contains check prevents duplicates, so one remove call drops the listener fully.
        if (!keyListeners.contains(listener)) keyListeners.add(listener)
    }

    fun removeKeyListener(listener: FunctionWidget) {
        keyListeners.remove(listener)
    }

    fun isKeyEventsEnabled(): Boolean = keyEventsEnabled

    fun setKeyEventsEnabled(enabled: Boolean) {
        keyEventsEnabled = enabled
    }

    private fun getState(): Int = mPlayerContainer.playerCoreService.getState()

    /**
     * Confirm keys and play-pause claim the up event with no further action. TAB also opens the
     * controls.
     */
    fun handleKeyUp(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        var handled = false

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER -> handled = true
            KeyEvent.KEYCODE_ENTER -> handled = true
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> handled = true
            KeyEvent.KEYCODE_NUMPAD_ENTER -> handled = true
            KeyEvent.KEYCODE_TAB -> {
                handled = true
                if (!isLivePlayback()) {
                    showControls(true)
                } else if (getState() == 5
                    || getState() == 4
                    || getState() == 3
                ) {
                    // live playback shows the controls only in these player states
                    showControls(true)
                }


            }
        }
        return handled

    }

    /**
     * Always returns false, so key-down events pass on to other handlers.
     */
    fun handleKeyDown(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        var handled = false

        return handled

    }
    fun setPanelSuppressed(suppressed: Boolean) {
        panelSuppressed = suppressed
    }
    fun setKeyOverride(override: Boolean) {
        keyOverride = override
    }

    fun isKeyOverride(): Boolean = keyOverride

    fun setRecOgvBackIntercept(intercept: Boolean) {
        recOgvBackIntercept = intercept
    }

    fun isBackIntercepted(): Boolean = recOgvBackIntercept

    fun isInnerPlayActive(): Boolean = innerPlayActive

    fun setInnerPlayActive(active: Boolean) {
        innerPlayActive = active
    }

    fun setControlsShowing(showing: Boolean) {
        controlsShowing = showing
    }

}
