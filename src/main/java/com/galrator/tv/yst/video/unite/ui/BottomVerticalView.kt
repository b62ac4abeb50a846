/*
 * Shows a vertical list of module rows under the player (recommendation rows, tab sections, a rank
 * module and a bottom button bar) and handles D-pad movement between those rows. updateData stores
 * the modules and reads the current AutoPlayCard and TvPlayableParams from the player container.
 * It may also fill in a missing epType, sizes and offsets the view, links the adapter's callback
 * to bottomButtonsListener, and hands the list to the adapter. On key release, dispatchKeyEvent
 * lets the focused row handle up and down first; if the row does not, it scrolls one row, grows or
 * restores the height around a rank row, or jumps away from the last row. rankExpanded and
 * savedHeight are shared state that only expandRankHeight and restoreHeight change.
 */
package com.galrator.tv.yst.video.unite.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.ActivityUtils2
import app.core.BottomButtonBar
import app.core.BottomButtonsItem
import app.core.DimenRes
import app.core.ModuleData2
import app.core.PlaybackListener2
import app.core.RecommendItem
import app.core.TabModuleData

import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.video.unite.v2.NewHorizontalModuleView
import com.galrator.tv.yst.video.unite.v2.NewTabModuleView
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.tribe.IChannelReturnConfig

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Implements CustomFocusCallback so a parent can route focus calls into the list; most of these
 * calls go to the view at adapter position 0, or to the first completely visible row.
 */
open class BottomVerticalView : RecyclerView, CustomFocusCallback {
    private var modules: List<ModuleData2>? = null
    /**
     * True when the list holds any TabModuleData; updateData only calls updateEpType when this is
     * set.
     */
    private var hasSections = false
    private var playerContainer: PlayerContainer? = null
    private var playableParams: TvPlayableParams? = null
    /**
     * Set by applyExitState, which also passes the same flag to the adapter's setEnabled.
     */
    var mExitState = false

    /**
     * True between expandRankHeight and restoreHeight; both check it first, so a repeated expand
     * cannot overwrite savedHeight with the expanded height.
     */
    private var rankExpanded = false

    /**
     * When true, dispatchDraw clips child drawing to this view's own bounds.
     */
    var enableHardClip = false

    // 底部按钮点击回调
    var bottomButtonsListener: BottomButtonsListener? = null

    /**
     * The adapter callback set in updateData maps onSourceChanged to onClick, onStart to onClose
     * and onStop to onMore.
     */
    interface BottomButtonsListener {
        fun onClick(buttonText: String?)
        fun onClose() // 关闭
        fun onMore() // 更多
    }

    /**
     * Refreshed in updateData from the current video's extra; its cardType chooses branches in key
     * handling, refreshModuleLayout, updateEpType and the jump report.
     */
    internal var autoPlayCard: AutoPlayCard? = null

    val bottomListAdapter: BottomListAdapter = BottomListAdapter()

    /**
     * 新播放器全屏样式开关
     */
    private var mNewStyle = BiliConfig.isNewFullScreenStyle
    /**
     * Height saved by expandRankHeight; -1 means nothing has been saved, and restoreHeight writes
     * the value back only when it is positive.
     */
    private var savedHeight = -1
    /**
     * Calls refreshModuleAtPosition for positions it reports as exposed; handleVisibleItems asks
     * it to check the rows that are currently visible.
     */
    private val exposeHelper = RecyclerViewItemExposeHelper()
    /**
     * Built through the overridable createLayoutManager; every row lookup and scroll in this class
     * goes through this instance.
     */
    protected val verticalLayoutManager: LinearLayoutManager = createLayoutManager()

    /**
     * All three constructors do the same wiring (layout manager, adapter, decoration, exposure
     * listener), so a change to one must be repeated in the others.
     */
    constructor(context: Context) : super(context) {
        layoutManager = verticalLayoutManager
        adapter = bottomListAdapter
        addItemDecoration(createItemDecoration())
        exposeHelper.setRecyclerItemExposeListener(this) { position->refreshModuleAtPosition(position)}
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        layoutManager = verticalLayoutManager
        adapter = bottomListAdapter
        addItemDecoration(createItemDecoration())
        exposeHelper.setRecyclerItemExposeListener(this) { position->refreshModuleAtPosition(position)}
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(context, attributeSet, i) {
        layoutManager = verticalLayoutManager
        adapter = bottomListAdapter
        addItemDecoration(createItemDecoration())
        exposeHelper.setRecyclerItemExposeListener(this) { position->refreshModuleAtPosition(position)}
    }

    /**
     * Default is a vertical, non-reversed TopLayoutManager; subclasses can supply a different
     * manager.
     */
    protected open fun createLayoutManager(): LinearLayoutManager {
        return TopLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    protected open fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // The new full-screen style adds no spacing between rows.
                if (mNewStyle) {
                    return
                }
                val position = parent.getChildAdapterPosition(view)
                // The last row gets a px_130 bottom gap and every other row gets px_88, so the
                // final row sits higher above the screen edge.
                if (position == verticalLayoutManager.itemCount - 1) {
                    outRect.bottom = TvUtils.getDimensionPixelSize(DimenRes.px_130)
                } else {
                    outRect.bottom = TvUtils.getDimensionPixelSize(DimenRes.px_88)
                }
            }
        }
    }

    /**
     * Clears custom focus on a row that is leaving; rows that do not implement CustomFocusCallback
     * are left alone.
     */
    private fun deactivateChild(child: View?) {
        if (child is CustomFocusCallback) {
            child.clearCustomFocus()
        }
    }

    /**
     * Position 0 if it is laid out, otherwise null; updateCustomFocusState uses it, and
     * handleRankFocus falls back to it, so overriding it changes which row those calls target.
     */
    protected open fun getCustomFocus2View(): View? {
        return verticalLayoutManager.findViewByPosition(0)
    }

    private fun refreshTabModules() {
        // childCount covers only attached views, so tab rows that are scrolled out of view are not
        // reselected.
        val count = verticalLayoutManager.childCount
        for (i in 0 until count) {
            (verticalLayoutManager.getChildAt(i) as? TabModuleView)?.selectPlayingTab()
        }
    }

    open fun refreshNewTabModules() {
        val count = verticalLayoutManager.childCount
        for (i in 0 until count) {
            (verticalLayoutManager.getChildAt(i) as? NewTabModuleView)?.selectPlayingTab()
        }
    }

    /**
     * Exposure callback: rows that are not attached yield null and do nothing;
     * PROJHorizontalModelView rows refresh only in child mode.
     */
    private fun refreshModuleAtPosition(position: Int) {
        val view = verticalLayoutManager.findViewByPosition(position)
        when (view) {
            is NewHorizontalModuleView -> {
                view.reportExposure()
            }

            is HorizontalModuleViewV2 -> {
                view.handleVisibleItems()
            }

            is PROJHorizontalModelView -> {
                if (BiliConfig.isChildMode()) {
                    view.handleVisibleItems()
                }
            }
        }
    }


    /**
     * Returns the focused row only on ACTION_UP, so vertical navigation runs on key release; the
     * matching ACTION_DOWN gets null and falls through to super.dispatchKeyEvent.
     */
    private fun focusedChildOnKey(keyEvent: KeyEvent?): View? {
        return if (keyEvent == null || keyEvent.action != KeyEvent.ACTION_UP) {
            null
        } else {
            focusedChild
        }
    }

    private fun refreshModuleLayout(child: View) {
        // The experiment group for the current card type chooses between the alternative refresh
        // calls below.
        val isExpA = PlayControl186Config.isExpGroup2(autoPlayCard?.cardType)
        when (child) {
            is NewHorizontalModuleView -> {
                if (isExpA) child.checkVisibleAndReport() else child.reportExposure()
            }

            is HorizontalModuleViewV2 -> {
                if (isExpA) child.scrollToPositionWhenReady() else child.handleVisibleItems()
            }

            is PROJHorizontalModelView -> {
                if (BiliConfig.isChildMode()) {
                    child.handleVisibleItems()
                }
            }
        }
    }

    /**
     * Fills playableParams.epType only when it is missing or not positive, using the first module
     * that decides it, then returns.
     */
    private fun updateEpType(
        playerContainer: PlayerContainer?,
        modules: List<ModuleData2>?,
    ) {
        val directorService = playerContainer?.videoPlayDirectorService
        val playableParams = if (directorService != null) {
            // require throws IllegalArgumentException if TvPlayableParams does not directly extend
            // Video.PlayableParams; its lambda logs the error and supplies the message, and runs
            // only on failure.
            require(TvPlayableParams::class.java.superclass == Video.PlayableParams::class.java) {
                PlayerLog.e(
                    "BiliPlayerV2",
                    "error playable params ,clazz:" + TvPlayableParams::class.java.toString()
                )
                "current param is not Video.PlayableParams"
            }
            directorService.getCurrentPlayableParamsV2() as? TvPlayableParams
        } else {
            null
        }

        if (playableParams == null) {
            return
        }

        if (modules == null) {
            return
        }

        val epType = playableParams.epType
        if (epType == null || epType <= 0) {
            for (m in modules) {
                when (m) {
                    is RecommendItem -> {
                        // The first playable RecommendItem sets epType from its play listType and
                        // ends the scan.
                        if (isPlayableItem(m)) {
                            playableParams.epType = m.play?.listType
                            return
                        }
                    }

                    is TabModuleData -> {
                        // For a decoupled player, scans the tab's items for the first horizontal
                        // list's listType 11 and 4; if several items match, the later index wins
                        // for each type.
                        val (position11, position4) = if (playerContainer!!.playerParams.config.isDecouplingPlayer) {
                            var position11 = -1
                            var position4 = -1
                            m.itemData?.forEachIndexed { index, data: RecommendItem ->
                                if (data.horizontalList?.getOrNull(0)?.listData?.listType == 11) {
                                    position11 = index
                                } else if (data.horizontalList?.getOrNull(0)?.listData?.listType == 4) {
                                    position4 = index
                                }
                            }
                            Pair(position11, position4)
                        } else {
                            Pair(-1, -1)
                        }

                        // Example: UGC card, listType 4 at index 1 and 11 at index 3, so 3 > 1 and
                        // item 3 is used; in any other case the first playable item is used.
                        val item =
                            if (AutoPlayUtils.isUGC(autoPlayCard?.cardType) && position11 > position4 &&
                                position11 != -1 && position4 != -1
                            ) {
                                m.itemData?.getOrNull(position11)
                            } else {
                                m.itemData?.firstOrNull { isPlayableItem(it) }
                            }

                        // The first TabModuleData ends the scan even when no item matched, and
                        // then epType is set to null.
                        playableParams.epType = item?.play?.listType
                        return
                    }
                }
            }
        }
    }

    /**
     * Runs only when the card has a jumpLine: it routes to the URL (empty when null), reports a
     * click if the current video extra is an AutoPlayCard, then finishes the activity; an
     * exception is logged and skips the finish.
     */
    private fun reportJumpAndFinish() {
        val jumpLine = autoPlayCard?.jumpLine
        val cardType = playerContainer?.videoPlayDirectorService?.getCurrentVideo()?.extra
        if (jumpLine != null) {
            val activity = context?.let { ActivityUtils2.findActivity(it) }
            val currentFragmentClassName = context?.let {
                ActivityUtils2.findActivity(it)?.javaClass?.simpleName
            }
            BLog.i("jumpLine", "java class simple name: $currentFragmentClassName")
            val channelReturnConfig = IChannelReturnConfig.get()
            // Clears the from-channel flag before routing so the next screen does not treat this
            // as a channel return.
            channelReturnConfig?.mIsFromChannel = false

            try {
                val routeHelper = RouteHelper(activity)
                routeHelper.handStrUrl(jumpLine.url ?: "")
                if (cardType is AutoPlayCard) {
                    val cardType1 = cardType.cardType
                    // Checks run in order and the first match wins; an unmatched type reports an
                    // empty string.
                    val viderType = when {
                        AutoPlayUtils.isUGC(cardType1) -> "1"
                        AutoPlayUtils.isOGV(cardType1) -> "2"
                        AutoPlayUtils.isSerial(cardType1) -> "3"
                        AutoPlayUtils.isClass(cardType1) -> "4"
                        AutoPlayUtils.isLive(cardType1) -> "5"
                        else -> ""
                    }
                    val palylistId =
                        if (viderType == "3") playableParams?.cardId.toString() else ""
                    // Null fields become the text "null" through Kotlin's nullable toString.
                    val params = mapOf(
                        "avid" to playableParams?.avid.toString(),
                        "cid" to playableParams?.cid.toString(),
                        "palylist_id" to palylistId,
                        "seasonid" to playableParams?.seasonId.toString(),
                        "epid" to playableParams?.epId.toString(),
                        "vider_type" to viderType,
                        "from_spmid" to playableParams?.fromSpmid.toString(),
                        "spmid" to playableParams?.spmid.toString(),
                        "content" to jumpLine.text.orEmpty()
                    )
                    NeuronReportHelper.reportClick("ott-platform.ott-detail.guide.enter.click", params)
                }
                activity?.finish()
            } catch (e: Exception) {
                BLog.i("jumpLine", e.toString())
            }
        }
    }

    /**
     * Clears exposureReported on recommend items, tab items and button items so they can report
     * exposure again after a reset.
     */
    private fun resetItemStates() {
        modules?.forEach { moduleData ->
            when (moduleData) {
                is RecommendItem -> {
                    moduleData.exposureReported = false
                }

                is TabModuleData -> {
                    moduleData.itemData?.forEach { item ->
                        item.exposureReported = false
                    }
                }

                is BottomButtonsItem -> {
                    moduleData.exposureReported = false
                }
            }
        }
    }

    /**
     * Forwards to the row at position 0 if it is laid out and handles custom focus, then refreshes
     * that row's exposure or scroll state.
     */
    override fun requestCustomFocus(isKeyEvent: Boolean, showFocusArea: Boolean) {
        if (verticalLayoutManager.itemCount <= 0) {
            return
        }
        val view = verticalLayoutManager.findViewByPosition(0)

        if (view is CustomFocusCallback) {
            view.requestCustomFocus(isKeyEvent, showFocusArea)
            refreshModuleLayout(view)
        }
    }

    override fun setCustomFocusEnabled(isEnabled: Boolean) {
        if (verticalLayoutManager.itemCount <= 0) {
            return
        }
        val view = verticalLayoutManager.findViewByPosition(0)
        if (view is CustomFocusCallback) {
            view.setCustomFocusEnabled(isEnabled)
        }
    }

    override fun clearCustomFocus() {
        // NO_POSITION (-1) means no row is fully visible, and nothing is cleared.
        val index = verticalLayoutManager.findFirstCompletelyVisibleItemPosition()
        if (index >= 0) {
            val view = verticalLayoutManager.findViewByPosition(index)
            if (view is CustomFocusCallback) {
                view.clearCustomFocus()
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (enableHardClip) {
            // save and restore keep the clip from leaking into drawing done after the children.
            canvas.save()
            canvas.clipRect(0f, 0f, width.toFloat(), height.toFloat())

            super.dispatchDraw(canvas)
            canvas.restore()
        } else {
            super.dispatchDraw(canvas)
        }
    }

    override fun dispatchKeyEvent(keyEvent: KeyEvent?): Boolean {
        // Power and volume keys return false right away so this view never consumes them.
        if (TvUtils.isPowerVolumnKey(keyEvent)) {
            return false
        }

        when (keyEvent?.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                val view = focusedChildOnKey(keyEvent)
                if (view != null) {
                    // The focused row gets the key first; list navigation runs only if the row
                    // does not consume it.
                    if (!view.dispatchKeyEvent(keyEvent)) {
                        val position = getChildAdapterPosition(view)
                        // At the top row (or NO_POSITION), returns false so the upward move leaves
                        // this list, and restores height if a rank row had expanded it.
                        if (position <= 0) {
                            // In experiment group 2 the row that is left keeps its custom focus.
                            if (!PlayControl186Config.isExpGroup2(autoPlayCard?.cardType)) {
                                deactivateChild(view)
                            }
                            if (rankExpanded) {
                                restoreHeight()
                            }
                            return false
                        }
                        if (!PlayControl186Config.isExpGroup2(autoPlayCard?.cardType)) {
                            deactivateChild(view)
                        }
                        val next = position - 1
                        val nextView = verticalLayoutManager.findViewByPosition(next)
                        // Example: rank row at 3 and focus on 4, pressing up expands; moving from
                        // 3 to 2 (not a bottom bar) restores the height.
                        if (nextView is RankModuleView) {
                            expandRankHeight()
                        } else if (rankExpanded && nextView !is BottomButtonBar) {
                            restoreHeight()
                        }
                        verticalLayoutManager.smoothScrollToPosition(this, null, next)
                    }
                    // The key is reported as handled whether or not the row consumed it.
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Horizontal keys act on ACTION_DOWN, unlike vertical keys, which act on release.
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    val focused = focusedChild
                    val direction = when (keyEvent.keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
                        KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
                        else -> null
                    }
                    // Searches for the next focus inside the focused row only, and skips
                    // NewTabModuleView so tabs handle their own movement.
                    if (direction != null && focused != null && focused !is NewTabModuleView) {
                        //垂直RecyclerView不拦截Tab内部焦点
                        val next = FocusFinder.getInstance().findNextFocus(
                            focused as ViewGroup, focused.findFocus(), direction
                        )
                        if (next != null) {
                            // For the bottom button bar, focus moves here and the key is consumed;
                            // other rows fall through to super.
                            if (focused is BottomButtonBar) {
                                next.requestFocus()
                                return true
                            }
                        } else {
                            // With nothing further in that direction, the focused view shakes and
                            // the key still goes to super.
                            ViewShakable.get().shake(focused.findFocus(), false)
                        }
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val view = focusedChildOnKey(keyEvent)
                if (view != null) {
                    if (!view.dispatchKeyEvent(keyEvent)) {
                        val position = getChildAdapterPosition(view)
                        // Not the last row: leave this row, then move down one row.
                        if (position < verticalLayoutManager.itemCount - 1) {
                            if (!PlayControl186Config.isExpGroup2(autoPlayCard?.cardType)) {
                                deactivateChild(view)
                            }
                            val card = autoPlayCard
                            // OGV cards get rank height handling and give direct focus to a bottom
                            // button bar instead of scrolling to it.
                            if (AutoPlayUtils.isOGV(card?.cardType)) {
                                val next = position + 1
                                val nextView = verticalLayoutManager.findViewByPosition(next)
                                if (nextView is RankModuleView) {
                                    expandRankHeight()
                                } else if (nextView !is BottomButtonBar && rankExpanded) {
                                    restoreHeight()
                                }
                                if (nextView is BottomButtonBar) {
                                    val firstChild = nextView.getChildAt(0)
                                    // Focuses the bar's first child if it has one, otherwise the
                                    // bar itself.
                                    if (firstChild != null) {
                                        firstChild.requestFocus()
                                    } else {
                                        nextView.requestFocus()
                                    }
                                } else {
                                    verticalLayoutManager.smoothScrollToPosition(this, null, next)
                                }
                            } else {
                                verticalLayoutManager.smoothScrollToPosition(this, null, position + 1)
                            }
                        } else {
                            // Last row: shakes the focused view and then tries the jump line,
                            // which may finish the activity.
                            ViewShakable.get().shake(view.findFocus(), true)
                            // 只有当底部不能再向下滚动时，才执行跳转
                            reportJumpAndFinish()
                        }
                    }
                    return true
                }
            }
        }

        return super.dispatchKeyEvent(keyEvent)
    }

    /**
     * Same target as requestCustomFocus: the row at position 0, when it handles custom focus.
     */
    override fun hideCustomFocus() {
        if (verticalLayoutManager.itemCount <= 0) {
            return
        }
        val view = verticalLayoutManager.findViewByPosition(0)
        (view as? CustomFocusCallback)?.hideCustomFocus()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    fun applyExitState(isExited: Boolean) {
        this.mExitState = isExited
        bottomListAdapter.setEnabled(isExited)
    }

    /**
     * Saves the current layout height before switching to px_750; the guard stops a second call
     * from saving the expanded value.
     */
    fun expandRankHeight() {
        if (rankExpanded) return
        savedHeight = layoutParams.height
        val params = layoutParams
        params.height = rankExpandedHeight
        layoutParams = params
        rankExpanded = true
    }

    /**
     * If the saved height was not positive, only the flag is cleared and the current height stays.
     */
    fun restoreHeight() {
        if (!rankExpanded) return
        if (savedHeight > 0) {
            val params = layoutParams
            params.height = savedHeight
            layoutParams = params
        }
        rankExpanded = false
    }


    /**
     * modules and hasSections must be set before updateEpType runs, and the adapter's container
     * and callback are set before setData so new rows see them.
     */
    fun updateData(module: List<ModuleData2>?, playerContainer: PlayerContainer? = null) {
        this.modules = module
        this.hasSections = containsSection(module)
        // A non-AutoPlayCard extra, or no container, leaves autoPlayCard null.
        autoPlayCard = playerContainer?.videoPlayDirectorService?.getCurrentVideo()?.extra as? AutoPlayCard
        this.playerContainer = playerContainer
        val directorService = playerContainer?.videoPlayDirectorService
        this.playableParams = (if (directorService == null) {
            null
        } else {
            require(TvPlayableParams::class.java.superclass == Video.PlayableParams::class.java) {
                PlayerLog.e(
                    "BiliPlayerV2",
                    "error playable params ,clazz:" + TvPlayableParams::class.java.toString()
                )
                "current param is not Video.PlayableParams"
            }
            directorService.getCurrentPlayableParamsV2() as? TvPlayableParams
        })
        if (hasSections) {
            updateEpType(playerContainer, module)
        }
        updateContainerHeight(playerContainer)
        // Collapses to the px_100 downward offset unless the new full-screen style is on.
        setExpanded(false)
        bottomListAdapter.playerContainer = playerContainer
        bottomListAdapter.callback = (object : PlaybackListener2 {
            override fun onSourceChanged(url: String?) {
                bottomButtonsListener?.onClick(url)
            }
            override fun onStart() {
                bottomButtonsListener?.onClose()
            }
            override fun onStop() {
                bottomButtonsListener?.onMore()
            }
        })

        bottomListAdapter.setData(module)
    }


    /**
     * Jumps to position 0 without animation; subclasses can use the container to choose another
     * target.
     */
    protected open fun scrollToTop(playerContainer: PlayerContainer?) {
        scrollToPosition(0)
    }


    /**
     * Sets the height to px_558 except in the new style, where the layout height is left as it is.
     */
    protected open fun updateContainerHeight(playerContainer: PlayerContainer?) {
        if (mNewStyle) {
            return
        }
        val layoutParams = getLayoutParams()
        layoutParams.height = containTabHeight
        setLayoutParams(layoutParams)
    }

    private fun isPlayableItem(it: RecommendItem): Boolean {
        // Playable means a selection exists (not -1) and the listType is present and is not 8.
        return it.selectedIndex != -1 && it.play?.listType != null && it.play?.listType != 8
    }


    /**
     * Reads the config flag directly rather than mNewStyle; expanded gives 0, collapsed gives a
     * px_100 translation downward.
     */
    fun setExpanded(isExpand: Boolean) {
        if (BiliConfig.isNewFullScreenStyle) {
            return
        }
        val ty = if (isExpand) {
            0f
        } else {
            this.bottomTranslationY
        }
        this.translationY = ty
    }

    /**
     * findViewByPosition returns null for rows that are not attached, so only a laid-out
     * BottomButtonBar is found; with none, the result is false.
     */
    fun hasFocusableUgcItem(): Boolean {
        val count = verticalLayoutManager.itemCount
        var bar: BottomButtonBar? = null
        for (i in 0..<count) {
            val view = verticalLayoutManager.findViewByPosition(i)
            if (view is BottomButtonBar) {
                bar = view
                break
            }
        }

        return bar?.requestSelectedFocus() ?: false
    }


    /**
     * These dimension getters resolve on every access rather than being cached.
     */
    private val bottomTranslationY: Float
        get() = TvUtils.getDimensionPixelSize(DimenRes.px_100).toFloat()

    private val containTabHeight: Int
        get() = TvUtils.getDimensionPixelSize(DimenRes.px_558)

    private val normalHeight: Int
        get() = TvUtils.getDimensionPixelSize(DimenRes.px_452)

    private val rankExpandedHeight: Int
        get() = TvUtils.getDimensionPixelSize(DimenRes.px_750)

    private fun containsSection(list: List<ModuleData2>?): Boolean {
        // The == true turns a null list into false.
        return list?.any { it is TabModuleData } == true
    }

    /**
     * A TabModuleView is always passed false for its first argument and gets no layout refresh;
     * other custom-focus rows get hasFocus and are refreshed.
     */
    fun updateCustomFocusState(hasFocus: Boolean, isAutoFocus: Boolean) {
        if (verticalLayoutManager.itemCount <= 0) {
            return
        }
        val view = getCustomFocus2View()
        if (view is TabModuleView) {
            view.requestCustomFocus(false, isAutoFocus)
        } else if (view is CustomFocusCallback) {
            view.requestCustomFocus(hasFocus, isAutoFocus)
            refreshModuleLayout(view)
        }
    }

    fun handleVisibleItems() {
        exposeHelper.handleCurrentVisibleItems()
    }

    /**
     * Prefers the focused row, else the position 0 row; returns true only when that row is a
     * RankModuleView and was asked to take focus.
     */
    fun handleRankFocus(): Boolean {
        val focusChild = focusedChild ?: getCustomFocus2View()
        return if (focusChild is RankModuleView) {
            focusChild.requestCustomFocus(true, true)
            true
        } else {
            false
        }
    }

    /**
     * Resets in order: tab rows back to the playing tab, focus cleared from the first fully
     * visible row, scroll to top, then exposure flags cleared.
     */
    fun resetStatus(playerContainer: PlayerContainer? = null) {
        refreshTabModules()
        clearCustomFocus()
        scrollToTop(playerContainer)
        resetItemStates()
    }
}
