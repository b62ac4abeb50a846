/*
 * Drives a vertical RecyclerView of detail-page modules whose first row is a tab module and whose
 * other rows include horizontal module lists. A scroll listener puts focus back on a visible row
 * after a fling that began while the list held focus. An exposure helper forwards exposed
 * positions to horizontal rows. When TvUtils.is158Detail() holds, an item decoration sets row
 * spacing and padding by view type, and the container height and scroll-to-top behaviour follow
 * the AutoPlayCard carried by the player's current video. Focus helpers pick the row that receives
 * or hides custom focus: the tab module at position 0, or the first laid-out row implementing
 * CustomFocusCallback.
 */
package com.galrator.tv.yst.video.unite.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.video.unite.v2.NewTabModuleView
import com.vallevan.lib.util.setBottomPadding
import tv.danmaku.biliplayerv2.PlayerContainer

class BottomVerticalViewV2 : BottomVerticalView {
    /**
     * Registered in init; every exposed adapter position it reports goes to onItemExpose.
     */
    private val itemExposeHelper = RecyclerViewItemExposeHelper()

    /**
     * Adapter position of the tab module row, looked up by refreshNewTabModules, focusModuleByType
     * and hideCustomFocus.
     */
    private val TAB_MODULE_INDEX = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Whether the list held focus when scrolling last entered the settling state; read
            // when scrolling goes idle to decide if focus must be put back.
            private var hadFocusOnSettling = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Refocus only when focus was held at settle time and lost since, so a
                        // list that never had focus, or still has it, is left alone.
                        if (hadFocusOnSettling && !this@BottomVerticalViewV2.hasFocus()) {
                            val position = verticalLayoutManager.findFirstCompletelyVisibleItemPosition().let {
                                // 如果没有完全显示的元素，则拿第一个显示元素的子控件
                                if (it == -1) verticalLayoutManager.findFirstVisibleItemPosition() else it
                            }
                            // If both position lookups give -1, findViewByPosition returns null
                            // and no focus is requested.
                            val itemView = verticalLayoutManager.findViewByPosition(position)
                            // Rows implementing CustomFocusCallback choose their own focus target
                            // inside the row, with false as the first argument.
                            if (itemView is CustomFocusCallback) {
                                itemView.requestCustomFocus(false)
                            } else {
                                itemView?.requestFocus()
                            }
                            // Cleared only after a restore; otherwise the next settling state
                            // overwrites it.
                            hadFocusOnSettling = false
                        }
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        hadFocusOnSettling = this@BottomVerticalViewV2.hasFocus()
                    }
                }
            }
        })

        itemExposeHelper.setRecyclerItemExposeListener(this) { onItemExpose(it) }
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return TopLayoutManagerV2(this, context, LinearLayoutManager.VERTICAL, false)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            /**
             * In 158 mode only type-4 rows get a top offset, and every row also has its bottom
             * padding set directly on the view.
             */
            override fun getItemOffsets(
                outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
            ) {
                // 只处理158的逻辑
                if (TvUtils.is158Detail()) {
                    val itemPosition = parent.getChildAdapterPosition(view)
                    val isLastChild = itemPosition == verticalLayoutManager.itemCount - 1
                    val currentModuleIsHorizontalList =
                        adapter?.getItemViewType(itemPosition) == 4
                    // The bounds check keeps getItemViewType from being asked for a position past
                    // the end.
                    val nextModuleIsHorizontalList = itemPosition + 1 < verticalLayoutManager.itemCount
                            && adapter?.getItemViewType(itemPosition + 1) == 4
                    // Branch order matters: a last row of type 4 takes this branch, not the
                    // isLastChild one. Example with 5 rows where only position 3 is type 4: row 2
                    // gets padding 0, row 3 gets top px_21 plus px_60 or px_240, row 4 gets
                    // px_240, rows 0 and 1 get px_40.
                    if (currentModuleIsHorizontalList) {
                        // 为普通的横滑模块添加上下边距
                        outRect.top = TvUtils.getDimensionPixelSize(R.dimen.px_21)
                        // The smaller padding applies when the card type is in experiment group 2
                        // or the effect ad uses UGC play control; otherwise the larger one.
                        view.setBottomPadding(
                            if (PlayControl186Config.isExpGroup2(autoPlayCard?.cardType) || AutoPlayUtils.isEffectAdUseUgcPlayControl(
                                    autoPlayCard
                                )
                            ) {
                                TvUtils.getDimensionPixelSize(R.dimen.px_60)
                            } else {
                                TvUtils.getDimensionPixelSize(R.dimen.px_240)
                            }
                        )
                    } else if (nextModuleIsHorizontalList) {
                        // 当下一个模块是普通横滑模块的情况，直接将当前模块的padding去掉
                        view.setBottomPadding(0)
                    } else if (isLastChild) {
                        view.setBottomPadding(
                            TvUtils.getDimensionPixelSize(R.dimen.px_240)
                        )
                    } else {
                        view.setBottomPadding(
                            TvUtils.getDimensionPixelSize(R.dimen.px_40)
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads the AutoPlayCard from the current video's extra and checks in order: focusable title
     * on an OGV card gives px_465, UGC experiment group 2 or an effect ad on UGC play control
     * gives px_508, anything else px_560. A card matching both of the first two checks therefore
     * gets px_465.
     */
    private fun calcLayoutHeight(container: PlayerContainer?): Int {
        val reporter = (container?.videoPlayDirectorService?.getCurrentVideo()?.extra as? AutoPlayCard)
        return if (TvUtils.titleCanFocused(reporter?.cardType) && AutoPlayUtils.isOGV(reporter?.cardType)) {
            TvUtils.getDimensionPixelSize(R.dimen.px_465)
        } else if (PlayControl186Config.isUgcExpGroup2ForCard(reporter?.cardType) || AutoPlayUtils.isEffectAdUseUgcPlayControl(
                reporter
            )
        ) {
            TvUtils.getDimensionPixelSize(R.dimen.px_508)
        } else {
            // 默认高度
            TvUtils.getDimensionPixelSize(R.dimen.px_560)
        }
    }

    /**
     * Only the row at TAB_MODULE_INDEX is examined; the loop runs once per attached child but each
     * pass looks up that same position. The list then jumps back to that position.
     */
    override fun refreshNewTabModules() {
        val count = verticalLayoutManager.childCount
        for (index in 0 until count) {
            val child = verticalLayoutManager.findViewByPosition(TAB_MODULE_INDEX)
            if (child is NewTabModuleView) {
                child.resetToTop()
            }
        }
        scrollToPosition(TAB_MODULE_INDEX)
    }

    /**
     * Acts only when the focused direct child sits at the last adapter position; focus on any
     * other row, or no focus, leaves the list where it is.
     */
    fun scrollFocusedToEnd() {
        val focusedChild = focusedChild ?: return
        val focusedPosition = getChildAdapterPosition(focusedChild)
        if (focusedPosition == verticalLayoutManager.itemCount - 1) {
            // 焦点在最后一个位置时，平滑滚动到该位置
            verticalLayoutManager.smoothScrollToPosition(this, null, focusedPosition)
        }
    }

    /**
     * First asks the tab module at position 0 to select group moduleId; if that fails, scans
     * attached rows for a HorizontalModuleViewV2 whose moduleListType equals groupView and
     * smooth-scrolls to the first match. Returns true when either step succeeds; -1 or an empty
     * list give false at once.
     */
    fun focusModuleByType(
        moduleId: Int,
        groupView: Int
    ): Boolean {
        if (moduleId == -1) {
            return false
        }

        if (verticalLayoutManager.itemCount <= 0) {
            return false
        }

        val firstVisibleChild = verticalLayoutManager.findViewByPosition(TAB_MODULE_INDEX)
        if (firstVisibleChild is NewTabModuleView) {
            val focused = firstVisibleChild.selectGroup(moduleId)
            if (focused) {
                return true
            }
        }

        val count = verticalLayoutManager.childCount
        // Attached rows are scanned and the tab module is skipped. Only positions with an attached
        // view can match.
        for (childIndex in 0 until count) {
            val child = verticalLayoutManager.getChildAt(childIndex) ?: continue
            val index = verticalLayoutManager.getPosition(child)
            if (index < 1) continue
            if (child is HorizontalModuleViewV2) {
                val moduleType = child.moduleListType
                if (moduleType != null && moduleType == groupView) {
                    // Only a scroll is started here; no focus is requested on the matched row.
                    verticalLayoutManager.smoothScrollToPosition(this@BottomVerticalViewV2, null, index)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Logs a snapshot of the list, then passes both flags to the first laid-out row, in adapter
     * order, that implements CustomFocusCallback; with no such row nothing receives focus.
     */
    fun requestCustomFocus2(forwardScroll: Boolean, fromBottomSheetBack: Boolean = false) {
        val debugState = buildString {
            append("requestOgvCustomFocus: forwardScroll=")
            append(forwardScroll)
            append(", itemCount=")
            append(verticalLayoutManager.itemCount)
            append(", firstVisible=")
            append(verticalLayoutManager.findFirstVisibleItemPosition())
            append(", firstComplete=")
            append(verticalLayoutManager.findFirstCompletelyVisibleItemPosition())
            append(", focusedChild=")
            append(focusedChild?.javaClass?.simpleName)
            append(", fromBack=")
            append(fromBottomSheetBack)
            append(", children=[")
            // Positions without a laid-out view appear as null@index, so the log shows which rows
            // are attached.
            append((0 until verticalLayoutManager.itemCount).map { index ->
                val child = verticalLayoutManager.findViewByPosition(index)
                "${child?.javaClass?.simpleName}@$index"
            }.joinToString(", "))
            append(']')
        }
        Log.w("BvRecommendFocus", debugState)

        // As a sequence, the scan stops at the first matching row instead of resolving every
        // position.
        val target = (0 until verticalLayoutManager.itemCount)
            .asSequence()
            .mapNotNull { verticalLayoutManager.findViewByPosition(it) }
            .firstOrNull { it is CustomFocusCallback }

        if (target is CustomFocusCallback) {
            // The logged position comes from a second scan comparing views by identity.
            Log.w("BvRecommendFocus", "requestOgvCustomFocus: delegating to ${target.javaClass.simpleName}@${(0 until verticalLayoutManager.itemCount).firstOrNull { verticalLayoutManager.findViewByPosition(it) === target }}")
            target.requestCustomFocus(forwardScroll, fromBottomSheetBack)
        }
    }

    /**
     * Only the row at TAB_MODULE_INDEX is asked to hide its custom focus.
     */
    override fun hideCustomFocus() {
        if (verticalLayoutManager.itemCount <= 0) return

        val firstChild = verticalLayoutManager.findViewByPosition(TAB_MODULE_INDEX)
        if (firstChild is CustomFocusCallback) {
            firstChild.hideCustomFocus()
        }
    }

    /**
     * In 158 mode the inner return exits early with the first fully visible row; when no row is
     * fully visible the lookup of -1 gives null and the first partly visible row is used.
     * Otherwise position 0, which is null when that row is not laid out.
     */
    override fun getCustomFocus2View(): View? {
        return if (TvUtils.is158Detail()) {
            // 优先选取完整显示的view
            verticalLayoutManager.findViewByPosition(verticalLayoutManager.findFirstCompletelyVisibleItemPosition())?.let { return it }
            // 否则取出出现的view
            verticalLayoutManager.findViewByPosition(verticalLayoutManager.findFirstVisibleItemPosition())
        } else {
            verticalLayoutManager.findViewByPosition(0)
        }
    }

    /**
     * Runs in 158 mode only; assigning the params back through setLayoutParams requests a new
     * layout so the new height takes effect.
     */
    override fun updateContainerHeight(container: PlayerContainer?) {
        // 只处理158的逻辑
        if (TvUtils.is158Detail()) {
            val reporter = (container?.videoPlayDirectorService?.getCurrentVideo()?.extra as? AutoPlayCard)
            layoutParams.let {
                it.height = calcLayoutHeight(container)
                setLayoutParams(it)
            }
        }
    }

    /**
     * recommendPosition is -1 when no card is attached. In 158 mode the list returns to position 0
     * only for -1, so a card with a recommend position keeps its current scroll; outside 158 mode
     * it always returns to 0.
     */
    override fun scrollToTop(container: PlayerContainer?) {
        val reporter = (container?.videoPlayDirectorService?.getCurrentVideo()?.extra as? AutoPlayCard)
        val recommendPosition = reporter?.jumpRecommendPosition ?: -1
        Log.w(
            "BvRecommendPeek",
            "BottomVerticalViewV2.resetDefaultPosition: cardId=${(container?.videoPlayDirectorService?.getCurrentVideo()?.extra as? AutoPlayCard)?.cardId}, recommendPosition=$recommendPosition, firstVisible=${verticalLayoutManager.findFirstVisibleItemPosition()}, firstComplete=${verticalLayoutManager.findFirstCompletelyVisibleItemPosition()}"
        )
        if (TvUtils.is158Detail()) {
            if (recommendPosition == -1) {
                scrollToPosition(0)
            }
        } else {
            scrollToPosition(0)
        }
    }

    /**
     * Rows that are not laid out or not horizontal modules are ignored.
     */
    private fun onItemExpose(position: Int) {
        val child = verticalLayoutManager.findViewByPosition(position)
        if (child is HorizontalModuleViewV2) {
            child.handleVisibleItems()
        }
    }
}
