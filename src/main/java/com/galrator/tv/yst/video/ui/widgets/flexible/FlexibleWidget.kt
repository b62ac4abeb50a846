/*
 * Shows an interactive overlay on the player, built from the model and dynamic-view map held in
 * FlexibleWidgetController.currentConfig. createContentView builds the layout, selects the first
 * page, gathers its countdown views and seconds, and defers the default focus. onWidgetShow
 * attaches the key listener and the control-visibility observer, sends exposure reports and starts
 * the countdown. D-pad keys move focus, center/enter run the focused action (which may switch page
 * and restart the countdown), and back closes. A once-per-second runnable counts down only while
 * the player state is 4 and hides the widget at zero. `released`, set on dismiss or release, makes
 * late dynamic-view callbacks do nothing.
 */
package com.galrator.tv.yst.video.ui.widgets.flexible

import android.content.Context
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.core.FunctionWidget
import app.core.LayoutIds
import app.core.TipService
import app.core.ViewIds
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.FlexibleAdReportHelper
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

/**
 * 播放器上展示灵活组件的 widget
 */
class FlexibleWidget(context: Context) : AbsFunctionWidget(context), FunctionWidget {

    private var playerContainer: PlayerContainer? = null
    private var contentRoot: View? = null
    private var rootFrame: FrameLayout? = null

    private var uiModel: FlexibleUIModel? = null
    private var contentLayout: View? = null
    private var currentPage: FlexiblePageModel? = null
    private var dynamicViews: Map<String, Map<String, String>>? = null
    // onWidgetDismiss / onRelease 后置 true,丢弃 applyDynamicViews 等 async 回调,
    // 避免在已释放的 widget 上修改 UI
    private var released = false
    /**
     * Remaining countdown seconds; any value of 0 or below means no countdown, and -1 is the reset
     * value used by collectCountdown.
     */
    private var countdownRemain: Int = -1
    /**
     * Each text view is paired with its view model so the same text can be rebound with the new
     * second count on every tick.
     */
    private val countdownViews: MutableList<Pair<TextView, FlexibleViewModel>> = mutableListOf()
    private val countdownRunnable = object : Runnable {
        override fun run() {
            // 若播放器不是播放状态(暂停/缓冲),保持当前剩余秒数不变,但仍重新调度保活
            val state = playerContainer?.playerCoreService?.getState()
            val isPlaying = state == 4
            if (isPlaying) {
                // Example: remain 3 ticks to 2, 1 and then 0; at 0 the widget hides with reason
                // "3" and the runnable is not posted again.
                countdownRemain--
                refreshCountdownViews()
                if (countdownRemain <= 0) {
                    hideWithReason("3")
                    return
                }
            }
            // Reposts itself, so it keeps running until scheduleCountdown or hideWithReason
            // removes it.
            HandlerThreads.postDelayed(0, this, delayMillis)
        }
    }
    /**
     * Declared after countdownRunnable, but run reads it only when it executes, which happens
     * after construction, so it is already set.
     */
    private val delayMillis = 1000L
    private val serviceClient =
        PlayerServiceManager.Client<TipService>()

    /**
     * 播放器控制层显隐状态变化,显示时退出弹窗
     */
    private val visibleObserver = object : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(visible: Boolean) {
            if (visible) {
                BLog.i(getTag(), "播控展示,关闭组件")
                // Passes no reason, so no click report is sent for this close.
                hideWithReason()
            }
        }
    }

    override fun getTag(): String {
        return "FlexibleViewTAG"
    }

    /**
     * 判断关闭逻辑
     */
    private fun hideWithReason(reason: String? = null) {
        // Only a non-null reason is reported: "2" comes from back/escape and "3" from the
        // countdown reaching zero.
        reason?.let {
            FlexibleActionHandler.reportComponentClick(
                uiModel,
                it,
                dynamicViews,
                buildReportContext()
            )
        }
        // Cancels any pending tick before hiding, so no tick can run after the hide.
        HandlerThreads.remove(0, countdownRunnable)
        playerContainer?.functionWidgetService?.hideWidget(token)
    }

    /**
     * 确认选中的交互组件
     */
    private fun confirmFocusedAction() {
        val model = uiModel ?: return
        val layout = contentLayout ?: return
        // Views are tagged with their view id (the same tag createContentView uses to find the
        // default focus); a focused view without a String tag does nothing.
        val focusedTag = rootFrame?.findFocus()?.tag as? String ?: return
        // A null result means no page switch, so the method stops here; the update callback may
        // arrive later, and applyDynamicViews drops it once released.
        val target = FlexibleActionHandler.handleClick(
            layout, model, focusedTag, dynamicViews,
                buildReportContext()
        ) { updates ->
            applyDynamicViews(updates)
        } ?: return
        // If no page matches the target id, currentPage becomes null: collectCountdown then clears
        // the views and sets the remain to -1, which stops the countdown.
        currentPage = model.pages?.firstOrNull { it.pageId == target }
        collectCountdown(currentPage, true)
        scheduleCountdown()
    }
    /**
     * 键盘监听
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Confirm and back act only on ACTION_UP but return true for every action, so the matching
        // DOWN event is consumed as well.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    confirmFocusedAction()
                }
                return true
            }
            KeyEvent.KEYCODE_BACK,
            KeyEvent.KEYCODE_ESCAPE -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    hideWithReason("2")
                }
                return true
            }
            else -> {
                // A null page or an unset flag still intercepts; only an explicit false lets other
                // keys reach the rest of the player.
                val interceptKey = currentPage?.interceptKeyEvent != false
                if (interceptKey) {
                    val direction = keyCodeToFocusDirection(keyCode)
                    // Focus moves on ACTION_DOWN, so auto-repeated DOWN events from a held key
                    // keep moving it.
                    if (direction != null && event.action == KeyEvent.ACTION_DOWN) {
                        moveFocus(direction)
                    }
                    return true
                }
            }
        }
        return false
    }

    private fun keyCodeToFocusDirection(keyCode: Int): Int? {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> null
        }
    }

    /**
     * The search is limited to contentLayout. If nothing inside is focused, or no other candidate
     * exists in that direction, focus stays where it is.
     */
    private fun moveFocus(direction: Int) {
        val container = contentLayout as? ViewGroup ?: return
        val current = container.findFocus() ?: return
        val next = FocusFinder.getInstance().findNextFocus(container, current, direction)
        if (next != null && next !== current) {
            next.requestFocus()
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        // The TipService client bound here is used later to add the key listener on show and
        // remove it on dismiss or release.
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            serviceClient
        )
    }

    override fun createContentView(context: Context): View {
        val root = LayoutInflater.from(context).inflate(LayoutIds.video_layout_flexible, null)
        contentRoot = root
        rootFrame = root.findViewById(ViewIds.fl_root)

        val guide = getGuideState()
        val model = guide?.model
        dynamicViews = guide?.config?.dynamicViews
        // With no model, an empty root is returned; uiModel stays null, so confirm and the show
        // reports do nothing, and countdownRemain keeps its initial -1.
        if (model == null) {
            BLog.e(getTag(), "createContentView: model is null")
            return root
        }

        uiModel = model
        val layout = FlexibleViewFactory.createUiLayout(context, model, dynamicViews)
        contentLayout = layout
        // Clears any earlier layout so only one generated layout sits in the frame.
        rootFrame?.removeAllViews()
        rootFrame?.addView(layout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        currentPage = model.pages?.firstOrNull()
        // Must run after the layout is added, because it finds the countdown text views by tag
        // inside rootFrame.
        collectCountdown(model.pages?.firstOrNull(), true)
        val defaultViewId = model.pages?.firstOrNull()?.views?.firstOrNull { it.defaultFocus }?.id
        defaultViewId?.let { tag ->
            root.post {
                rootFrame?.findViewWithTag<View>(tag)?.requestFocus()
            }
        }

        return root
    }

    /**
     * 销毁 ,释放资源
     */
    override fun onRelease() {
        // Unlike onWidgetDismiss, this also clears countdownViews.
        released = true
        HandlerThreads.remove(0, countdownRunnable)
        countdownViews.clear()
        serviceClient.getService()?.removeKeyListener(this)
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(visibleObserver)
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        released = true
        HandlerThreads.remove(0, countdownRunnable)
        serviceClient.getService()?.removeKeyListener(this)
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(visibleObserver)
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        // Key listener and observer registered here are removed in onWidgetDismiss and onRelease.
        serviceClient.getService()?.addKeyListener(this)
        playerContainer?.controlContainerService?.registerControlContainerVisible(visibleObserver)
        val model = uiModel
        if (model != null) {
            FlexibleActionHandler.reportComponentExposure(model, dynamicViews, buildReportContext())
            FlexibleActionHandler.reportPageShow(
                model.pages?.firstOrNull(),dynamicViews,buildReportContext()
            )
        }
        val autoplayCard = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        FlexibleActionHandler.reportComponentShow(
            getGuideState()?.config,
            autoplayCard
        )
        // Uses the count prepared in createContentView; nothing is posted when it is 0 or below.
        scheduleCountdown()
        BLog.i(getTag(), "onWidgetShow, countdownRemain=$countdownRemain")
    }

    private fun getGuideState() = FlexibleWidgetController.currentConfig

    /**
     * 应用动态更新 支持倒计时
     */
    private fun applyDynamicViews(updates: Map<String, Map<String, String>>) {
        // 已释放后丢弃 async 回调,避免在已释放 widget 修改
        if (released) {
            BLog.i(getTag(), "applyDynamicViews: 组件已关闭,忽略")
            return
        }
        val model = uiModel ?: return
        val layout = contentLayout ?: return
        val context = contentRoot?.context ?: return
        // Updates overwrite existing keys; for example {a:x} merged with {a:y, b:z} gives {a:y,
        // b:z}. Only the updated keys are passed for rebinding, and the countdown is passed only
        // while positive, otherwise null.
        val merged = HashMap<String, Map<String, String>>()
        dynamicViews?.let { merged.putAll(it) }
        merged.putAll(updates)
        dynamicViews = merged
        BLog.i(getTag(), "applyDynamicViews: keys=${updates.keys}")
        FlexibleViewFactory.applyDynamicViews(
            context, layout, model, merged,
            updates.keys, countdownRemain.takeIf { it > 0 }
        )
    }

    private fun scheduleCountdown() {
        HandlerThreads.remove(0, countdownRunnable)
        // Removing first means repeated calls never leave two ticks queued, and each call restarts
        // a full one-second delay.
        if (countdownRemain <= 0) return
        HandlerThreads.postDelayed(0, countdownRunnable, delayMillis)
    }

    /**
     * With initRemain true, the seconds are taken from the first qualifying view; with false, only
     * the view list is rebuilt and the current count is kept.
     */
    private fun collectCountdown(page: FlexiblePageModel?, initRemain: Boolean) {
        countdownViews.clear()
        if (initRemain) countdownRemain = -1
        if (page == null) return
        // 仅当 close_component 类 action 的 viewId 命中本页的 countdown segment 时,
        // 才收集该倒计时 view,并以该 segment 的 countdown 作为剩余秒数
        val closeViewIds = uiModel?.actionList
            ?.filter { it.actionType == "close_component" }
            ?.mapNotNull { it.viewId }
            ?.toSet() ?: emptySet()
        // A view qualifies only if it has a countdown, has a countdown segment whose id is a
        // close_component viewId, has a non-null id, and its tagged view is a TextView.
        page.views?.forEach { view ->
            if (!FlexibleViewFactory.hasCountdown(view)) return@forEach
            val segments = view.segments ?: emptyList()
            val countdownSegment = segments.firstOrNull {
                it.type == "countdown" && it.id != null && closeViewIds.contains(it.id)
            } ?: return@forEach
            val viewId = view.id ?: return@forEach
            val textView = rootFrame?.findViewWithTag<View>(viewId) as? TextView ?: return@forEach
            countdownViews.add(textView to view)
            if (initRemain && countdownRemain < 0) {
                countdownRemain = countdownSegment.countdown ?: -1
            }
        }
        // Falls back to the page duration when no qualifying countdown segment sets the seconds;
        // if that is null too, the count stays -1.
        if (initRemain && countdownRemain < 0) {
            countdownRemain = FlexibleViewFactory.resolvePageDuration(page, dynamicViews) ?: -1
        }
        // 关键 diagnostic:页面有 countdown segment 但既无 close_component.viewId 也无 page.duration → 倒计时永不启动,组件不会自动隐藏
        if (initRemain && countdownRemain < 0) {
            val hasCountdownView = page.views?.any { FlexibleViewFactory.hasCountdown(it) } ?: false
            if (hasCountdownView) {
                BLog.w(getTag(), "collectCountdown: page=${page.pageId} 有 countdown segment 但无关闭源(缺 close_component 引用或 page.duration),组件不会倒计时关闭")
            }
        }
    }

    private fun refreshCountdownViews() {
        val context = contentRoot?.context ?: return
        // The displayed value is clamped at 0, so it never shows a negative number.
        countdownViews.forEach { (textView, viewModel) ->
            FlexibleViewFactory.bindRichText(
                context, textView, viewModel, dynamicViews, countdownRemain.coerceAtLeast(0)
            )
        }
    }
    /**
     * Fields come from the current playable params only when they are TvPlayableParams; otherwise
     * spmid, fromSpmid and roomId are null.
     */
    private fun buildReportContext(): FlexibleAdReportHelper.ReportContext {
        val playable = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2
        val tvParams = playable as? TvPlayableParams
        val guide = getGuideState()
        return FlexibleAdReportHelper.ReportContext(
            tvParams?.spmid,
            tvParams?.fromSpmid,
            tvParams?.roomId,
            getAutoPlayCard(),
            guide?.config
        )
    }
    private fun getAutoPlayCard(): AutoPlayCard? {
        return playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
    }
}
