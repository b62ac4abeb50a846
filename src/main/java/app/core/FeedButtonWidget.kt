/*
 * Shows a persistent panel of shortcut buttons over the player, one for each supported Jump on the
 * current AutoPlayCard, and drives it with D-pad keys received through KeyEventService.
 * bindPlayerContainer must run first: it stores the services and registers the key listener and
 * the control-container observer, which onRelease removes again. Each onWidgetShow rebuilds the
 * buttons, reports an exposure and clears focusPending. A click reports the jump type, runs the
 * action for that type and hides the panel. The pause action sets focusPending after a delay, and
 * the next time the control container hides, playback resumes.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Jump
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.widget.feedBtn.ButtonWidget
import com.vallevan.lib.route.RouteHelper
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class FeedButtonWidget(context: Context) : AbsFunctionWidget(context), PrioritizedKeyHandler, View.OnClickListener, ControlContainerVisibleObserver {

    private var videoPlayDirectorService: IVideosPlayDirectorService? = null
    /**
     * Set only in bindPlayerContainer. onClick, hideSelf and pauseAndShowControls read it without
     * a check, while onRelease checks isInitialized first.
     */
    private lateinit var mPlayerContainer: PlayerContainer
    private var widgetService: KeyEventService? = null
    private var playerCoreService: IPlayerCoreService? = null
    private var buttonContainer: LinearLayout? = null
    private var controlService: DecouplingPlayerControl? = null
    /**
     * Set true 300 ms after a pause action. While it is true, the control container becoming
     * hidden resumes playback once and clears it; onWidgetShow also clears it.
     */
    private var focusPending = false

    /**
     * Built once at construction and returned unchanged by every getFunctionWidgetConfig call.
     */
    private val widgetConfig = FunctionWidgetConfig.Builder()
            .persistent(true)
            .launchType(2)
            .setPriority(13)
            .build()

    /**
     * Key-up on any of these closes the panel, so KEYCODE_1 acts the same as back.
     */
    private val backKeyCodes = listOf(KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE, KeyEvent.KEYCODE_1)

    /**
     * Key-up on any of these clicks the button that currently has focus inside the container.
     */
    private val confirmKeyCodes = listOf(KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER)

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return widgetConfig
    }

    /**
     * Clears the old buttons first, so repeated shows never duplicate them, then builds one button
     * per supported jump of the current video's AutoPlayCard.
     */
    private fun populateButtons() {
        // 清空按钮资源
        clearButtons()

        val playerParams = videoPlayDirectorService?.currentVideo?.extra
        val jumps: List<Jump>? = (playerParams as? AutoPlayCard)?.jumps
        // Returns with the container already emptied, so a video whose extra is not an
        // AutoPlayCard, or has no jumps, shows an empty panel.
        if (jumps.isNullOrEmpty()) return

        // 所有按钮共用同一布局参数
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                TvUtils.getDimensionPixelSize(R.dimen.px_60)
        ).apply {
            leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_25)
        }

        for (jump in jumps) {
            // Filters by FeedJumpConfig. For example, jumps of types 3, 4 and 7 yield two buttons,
            // for 4 and 7, in list order.
            if (!FeedJumpConfig.supportedJumpTypes().contains(jump.jumpType)) continue
            val btn = ButtonWidget(mContext)
            // Only type 4 gets the triangle icon; the other types pass a null icon.
            val iconRes = if (jump.jumpType == 4) R.drawable.selector_triangle else null
            // 文本为空时使用空字符串
            val text = jump.jumpText.orEmpty()
            btn.setContent(text, iconRes)
            buttonContainer?.addView(btn, layoutParams)
            btn.setOnClickListener(this)
            // The Jump is kept in the tag so onClick can read it back and choose the action.
            btn.tag = jump
        }
        // Focuses the first button so D-pad navigation starts inside the container; with no
        // buttons, nothing is focused.
        buttonContainer?.takeIf { it.childCount > 0 }?.getChildAt(0)?.requestFocus()
    }

    private fun reportJumpClick(jumpType: Int?) {
        // Maps the jump type to the reported type string: 4 to "1", 5 to "2", 6 to "3", 7 to "4".
        // Any other type, including null, reports nothing.
        val typeString = when (jumpType) {
            4 -> "1"
            6 -> "3"
            7 -> "4"
            5 -> "2"
            else -> null
        } ?: return

        val playerParams = videoPlayDirectorService?.currentPlayableParamsV2 as TvPlayableParams?
        playerParams?.let {
            val map = mutableMapOf<String, String>().apply {
                this["avid"] = it.avid.toString()
                // Null seasonId and spmid become empty strings, since the map holds non-null
                // Strings.
                this["season_id"] = it.seasonId ?: ""
                this["cid"] = it.cid.toString()
                this["epid"] = it.epId.toString()
                this["spmid"] = it.spmid ?: ""
                this["type"] = typeString
                // Serial cards add is_serial_page "1" plus the card id as collection_id; other
                // cards send is_serial_page "0" only.
                if (AutoPlayUtils.isSerial(it.cardType)) {
                    this["is_serial_page"] = "1"
                    this["collection_id"] = it.cardId.toString()
                } else {
                    this["is_serial_page"] = "0"
                }
            }
            NeuronReportHelper.reportClick("ott-platform.play-control.shortcut-key-panel.all.click", map)
        }
    }

    /**
     * Sends the same keys as the click report except type, under the panel show event.
     */
    private fun reportPanelExposure() {
        val playerParams = videoPlayDirectorService?.currentPlayableParamsV2 as TvPlayableParams?
        playerParams?.let {
            val map = mutableMapOf<String, String>().apply {
                this["avid"] = it.avid.toString()
                this["season_id"] = it.seasonId ?: ""
                this["cid"] = it.cid.toString()
                this["epid"] = it.epId.toString()
                this["spmid"] = it.spmid ?: ""
                if (AutoPlayUtils.isSerial(it.cardType)) {
                    this["is_serial_page"] = "1"
                    this["collection_id"] = it.cardId.toString()
                } else {
                    this["is_serial_page"] = "0"
                }
            }
            NeuronReportHelper.reportExposure("ott-platform.play-control.shortcut-key-panel.all.show", map)
        }
    }

    private fun clearButtons() {
        val container = buttonContainer ?: return
        // 使用 apply 简化资源清理逻辑
        for (i in 0 until container.childCount) {
            container.getChildAt(i)?.apply {
                setOnClickListener(null)
            }
        }
        container.removeAllViews()
    }


    /**
     * Returns false only while hidden, letting other handlers have the key; while showing, every
     * key is consumed. Key-down handles the D-pad arrows and key-up handles close and confirm.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (!isShowing) return false
        if (event.action == KeyEvent.ACTION_DOWN) {
            val direction = when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
                KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
                KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
                KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
                else -> -1
            }

            val current = view.findFocus()
            // Non-arrow key-downs, and arrows pressed while focus is not a direct child of
            // buttonContainer, are consumed without moving focus.
            if (direction == -1 || current?.parent != buttonContainer) {
                return true
            }

            // The search is limited to buttonContainer. At the last button in a direction, next is
            // null and focus stays put.
            val next = FocusFinder.getInstance().findNextFocus(buttonContainer, current, direction)
            next?.requestFocus()
            return true
        } else if (event.action == KeyEvent.ACTION_UP) {
            if (backKeyCodes.contains(keyCode)) {
                hideSelf()
            } else if (confirmKeyCodes.contains(keyCode)) {
                // Confirm goes through the focused button's click listener, which is onClick.
                buttonContainer?.findFocus()?.performClick()
            }
            return true
        }
        return true
    }

    /**
     * Resolves the core and director services, binds KeyEventService and adds this as a key
     * listener, binds DecouplingPlayerControl and subscribes to control-container visibility.
     * mPlayerContainer is assigned last.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        playerCoreService = playerContainer.playerCoreService
        videoPlayDirectorService = playerContainer.videoPlayDirectorService
        widgetService = playerContainer.let {
            val serviceClient = PlayerServiceManager.Client<KeyEventService>()
            // If the client yields no service, widgetService stays null and no key listener is
            // added.
            it.playerServiceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), serviceClient)
            val keyEventService = serviceClient.service
            keyEventService?.addKeyListener(this)
            keyEventService
        }

        val decouplingPlayerControlClient = PlayerServiceManager.Client<DecouplingPlayerControl>()
        playerContainer.playerServiceManager.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), decouplingPlayerControlClient
        )
        playerContainer.controlContainerService.registerControlContainerVisible(this)
        controlService = decouplingPlayerControlClient.service
        this.mPlayerContainer = playerContainer
    }

    override fun createContentView(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_feed_btn, null).apply {
            // Until this runs, buttonContainer is null, so populateButtons adds nothing and
            // clearButtons returns early.
            buttonContainer = this.findViewById(R.id.ll_btn_container)

        }
    }

    /**
     * Reports the click first, then acts by jump type. Types 5 and 6 pause and show the controls,
     * 4 dispatches event 10053 on the director's event bus, and 7 opens jumpText as a URI when it
     * is non-empty. The panel hides in every case, including an unknown type or a missing tag.
     */
    override fun onClick(v: View?) {
        val jump = v?.tag as? Jump
        reportJumpClick(jump?.jumpType)
        when (jump?.jumpType) {
            5, 6 -> {
                pauseAndShowControls()
            }

            4 -> {
                val eventBus = mPlayerContainer.videoPlayDirectorService.playerEventBus
                eventBus?.dispatchEvent(10053)
            }

            7 -> {
                // For type 7, the jumpText shown on the button is also the URI that is opened.
                val jumpUri = jump?.jumpText
                if (!jumpUri.isNullOrEmpty()) {
                    RouteHelper(mContext).handleUri(Uri.parse(jumpUri))
                }
            }

            else -> {}
        }
        hideSelf()
    }

    private fun pauseAndShowControls() {
        playerCoreService?.pause()
        mPlayerContainer.controlContainerService.show()
        // Focus and focusPending are set 300 ms later on the handler, not at once, so a hide of
        // the controls within that window does not resume playback.
        HandlerThreads.postDelayed(0, { focusAfterPause(this) }, 300L)
    }


    /**
     * Takes the widget as a parameter because it runs from the posted lambda. It calls focusInEp
     * on the unite control widget, requests its hide after the default delay, then arms
     * focusPending.
     */
    private fun focusAfterPause(feedButton: FeedButtonWidget) {
        feedButton.controlService?.getUniteControlWidget()?.focusInEp();
        feedButton.controlService?.hideUniteControlWidget(PlayerUniteWidgetProxy.defaultHideDelay())

        // 设置 focusPending 为 true
        feedButton.focusPending = true
    }

    override fun onControlContainerVisibleChanged(visible: Boolean) {
        if (!visible) {
            // Only a hide with focusPending set resumes; show events and other hides are ignored,
            // and each pause resumes at most once.
            if (focusPending) {
                playerCoreService?.resume()
                focusPending = false
            }
        }
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        // Every show rebuilds the buttons from the current video, and clearing focusPending keeps
        // an earlier pause from resuming playback on a later hide.
        populateButtons()
        reportPanelExposure()
        // 重置 focusPending 为 false
        focusPending = false
    }

    private fun hideSelf() {
        // Needs bindPlayerContainer to have run, since mPlayerContainer is lateinit.
        mPlayerContainer.functionWidgetService.hideWidget(token)
    }

    override fun getTag() = "FeedButtonWidget"

    override fun onRelease() {
        // Undoes the key listener and visibility observer added in bindPlayerContainer; the
        // isInitialized check covers a release before binding.
        widgetService?.removeKeyListener(this)
        if (::mPlayerContainer.isInitialized) {
            mPlayerContainer.controlContainerService.unregisterControlContainerVisible(this)
        }
    }
}

/**
 * A new Set is built on each call, and populateButtons calls it once per jump.
 */
private object FeedJumpConfig {
    /** The jump types the panel has an action for (onClick): 4 posts the replay event, 5 and 6 pause and show the controls, 7 opens its uri. */
    fun supportedJumpTypes(): Set<Int> = setOf(4, 5, 6, 7)
}
