/*
 * Shows one pager page per recommendation group and moves D-pad focus between the tab strip, the
 * vertical list of rows on the current page and the items inside each row. setData builds a
 * NewTabPagerAdapter, picks the starting tab with findInitialTab and links the tab layout to the
 * pager. Most navigation code reads the adapter's primary view and branches on whether it is a
 * RecyclerView of rows or a MultiHorizontalModuleView. Up and down moves first park focus on the
 * invisible fakeView, scroll the target row to the top, and then post the real focus request so it
 * runs after layout. animateTranslation slides the whole view by tabOffset depending on where
 * focus sits, and postRefreshChildren refreshes the visible rows after page or focus changes.
 */
package com.galrator.tv.yst.video.unite.v2

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.ChildModeGuard
import app.core.DimenRes6
import app.core.HorizontalPlayState
import app.core.IdRes9
import app.core.LayoutRes10
import app.core.ModuleData2
import app.core.RecommendItem
import app.core.TabModuleData
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.video.other.AutoPlayExitHelper
import com.galrator.tv.yst.video.unite.ui.HorizontalModuleView
import com.galrator.tv.yst.video.unite.ui.TabModuleView
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer

class NewTabModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    container: PlayerContainer? = null,
    card: AutoPlayCard? = null
) : TabModuleView(context, attrs, defStyleAttr, container, card) {

    companion object {
        /**
         * An index of -1 means no group is selected, so the first laid-out child is used instead
         * of an adapter position; findViewByPosition returns null for positions that are not laid
         * out, and then nothing receives focus, because only HorizontalModuleView children are
         * asked.
         */
        private fun focusChildAt(index: Int, view: RecyclerView, layoutManager: RecyclerView.LayoutManager?, focus: Boolean, force: Boolean) {
            val child = if (index == -1) view.getChildAt(0) else layoutManager?.findViewByPosition(index)
            val module = child as? HorizontalModuleView
            module?.requestCustomFocus(focus, force)
        }
    }

    /**
     * Starts at -1, which matches none of the View visibility constants, so the first
     * onVisibilityChanged call always runs the translation logic.
     */
    private var lastVisibility: Int = -1
    /**
     * translationY in pixels used when the tab strip is the focus target or the page shows at most
     * one row; otherwise the view sits at 0.
     */
    private val tabOffset: Float = TvUtils.getDimension(DimenRes6.px_88)

    /**
     * Focusable placeholder added in initView that holds focus between a scroll and the posted
     * call that focuses the target row.
     */
    var fakeView: View? = null

    /**
     * Set only by setData; while it is null, selectGroup, isMultiItemTab and scrollToCurrentGroup
     * all behave as if there were no tabs.
     */
    private var moduleData: TabModuleData? = null

    override fun getLayout(): Int = LayoutRes10.layout_module_tab_v2

    /**
     * With a LinearLayoutManager, a laid-out target that is not fully visible is scrolled into
     * view. A target that is missing or has a negative position falls back to the first completely
     * visible item; if there is none, that lookup returns NO_POSITION and nothing is focused. With
     * other layout managers, child 0 is focused.
     */
    private fun focusItemAt(recyclerView: RecyclerView?, position: Int) {
        recyclerView ?: return
        val layoutManager = recyclerView.layoutManager
        var target = if (position >= 0) layoutManager?.findViewByPosition(position) else null
        if (layoutManager is LinearLayoutManager) {
            val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (target != null) {
                val last = layoutManager.findLastCompletelyVisibleItemPosition()
                // Example: items 2..5 are fully visible and position 7 is laid out but clipped, so
                // 7 > 5 and the list scrolls to 7.
                if (firstCompletelyVisibleItemPosition > position || position > last) {
                    // if target view is not in visible positions
                    layoutManager.scrollToPosition(position)
                }
            } else {
                target = layoutManager.findViewByPosition(firstCompletelyVisibleItemPosition)
            }
        } else {
            target = recyclerView.getChildAt(0)
        }
        target?.requestFocus()
        // The refresh is posted, so rows redraw their state after this focus change has been laid
        // out.
        postRefreshChildren()
    }

    /**
     * Aligns row 0 with the top of the current page and updates that row's group focus; this does
     * nothing for pages that are not a RecyclerView with a LinearLayoutManager.
     */
    private fun scrollFirstItemToTop() {
        val child = (viewPager?.adapter as? TabPagerAdapter)?.getPrimaryView() as? RecyclerView ?: return
        val layoutManager = child.layoutManager as? LinearLayoutManager ?: return
        layoutManager.scrollToPositionWithOffset(0, 0)
        val v = child.getChildAt(0) as? NewHorizontalModuleView
        v?.updateGroupFocus()
    }

    /**
     * This is skipped entirely on 158 detail layouts. With keepState false, translationY is set to
     * the target first, so the check below returns and the move happens without animation. With
     * keepState true, the view animates from where it is over 200 ms, e.g. from 0 to tabOffset
     * when isUp is true.
     */
    private fun animateTranslation(isUp: Boolean, keepState: Boolean) {
        if (TvUtils.is158Detail()) return
        val targetTranslationY = if (isUp) tabOffset else 0f
        if (!keepState) {
            translationY = targetTranslationY
        }
        // Returning here avoids starting an animator that would not move anything.
        if (translationY == targetTranslationY) return

        ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, this.translationY, targetTranslationY).apply {
            duration = 200
            start()
        }
    }

    /**
     * The first pass stores the last index whose first row has listType 11 and the last index
     * whose first row has listType 4. If the current card is UGC and both were found with 11 after
     * 4, that tab wins; e.g. first-row types [4, 11] give 1. Otherwise the first item with any
     * selection whose play listType is not 8 is chosen. The method returns -1 when nothing
     * matches, and 0 when itemData is null.
     */
    private fun findInitialTab(data: TabModuleData): Int {
        var index = -1
        var ugcIndex = -1
        var serialIndex = -1
        data.itemData?.forEachIndexed { i, recommendItem ->
            if (recommendItem.horizontalList?.getOrNull(0)?.listData?.listType == 11) {
                ugcIndex = i
            } else if (recommendItem.horizontalList?.getOrNull(0)?.listData?.listType == 4) {
                serialIndex = i
            }
        }

        val card = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val cardType = card?.cardType
        if (AutoPlayUtils.isUGC(cardType) && ugcIndex > serialIndex && ugcIndex != -1 && serialIndex != -1) {
            index = ugcIndex
        } else {
            // A null itemData leaves both indexes at -1, so the method always ends up here and
            // returns 0.
            val items = data.itemData ?: return 0
            items.forEachIndexed { i, recommendItem ->
                val counter = recommendItem.selectedIndex == -1
                        && recommendItem.horizontalList?.firstOrNull { it.selectedPosition != -1 } == null
                // Items with no selected group and no row holding a selected position are skipped.
                if (counter) return@forEachIndexed

                val listType = recommendItem.play?.listType
                if (listType != 8) {
                    index = i
                    return index
                }
            }
        }
        return index
    }

    /**
     * Returns the selectedIndex of the current tab's item and, when it is 0 or more, scrolls that
     * row to the top. It returns -1 when nothing is selected or the page is not a linear
     * RecyclerView. requestCustomFocus passes the result to focusChildAt.
     */
    private fun scrollToCurrentGroup(): Int {
        val items = moduleData?.itemData
        val currentItem = viewPager?.currentItem ?: 0
        val target = items?.getOrNull(currentItem)
        val groupIndex = target?.selectedIndex ?: -1
        if (groupIndex > -1) {
            val child = (viewPager?.adapter as? TabPagerAdapter)?.getPrimaryView() as? RecyclerView ?: return -1
            val layoutManager = child.layoutManager as? LinearLayoutManager ?: return -1
            layoutManager.scrollToPositionWithOffset(groupIndex, 0)
        }
        return groupIndex
    }

    /**
     * Moves focus into the first laid-out row of the current page. Because when tests its branches
     * in order, a view that is a NewHorizontalModuleView gets focusTopControl rather than
     * requestCustomFocus. A multi-row page instead gets focus on its own tabs.
     */
    private fun refreshChildState() {
        val child = (viewPager?.adapter as? TabPagerAdapter)?.getPrimaryView() as? RecyclerView
        val firstChild = child?.getChildAt(0)
        when (firstChild) {
            is NewHorizontalModuleView -> firstChild.focusTopControl()
            is HorizontalModuleView -> firstChild.requestCustomFocus(true)
            else -> {}
        }

        // childCount counts laid-out children, not adapter items, so one visible row leaves the
        // translation unchanged.
        val childCount = child?.childCount ?: 0
        if (childCount > 1) {
            animateTranslation(false, true)
        }

        when (val primaryView = (viewPager?.adapter as? TabPagerAdapter)?.getPrimaryView()) {
            is MultiHorizontalModuleView -> primaryView.focusTabs()
        }
    }

    /**
     * Posting to the pager's queue runs the refresh after any pending page switch or layout pass.
     */
    private fun postRefreshChildren() {
        viewPager?.post { refreshChildren(this) }
    }

    /**
     * Refreshes each laid-out NewHorizontalModuleView, or the current page of a
     * MultiHorizontalModuleView; other page types are ignored.
     */
    private fun refreshChildren(tabModuleView: NewTabModuleView) {
        when (val primaryView = (tabModuleView.viewPager?.adapter as? TabPagerAdapter)?.getPrimaryView()) {
            is RecyclerView -> for (i in 0 until primaryView.childCount) {
                (primaryView.getChildAt(i) as? NewHorizontalModuleView)?.refresh()
            }
            is MultiHorizontalModuleView -> primaryView.refreshCurrentPage()
        }
    }

    /**
     * This runs posted after a scroll, so the holder above lastPosition should be laid out;
     * otherwise it returns. The inner list's tag holds its last selected index as an Int, and a
     * missing or non-Int tag gives position 0.
     */
    private fun focusPreviousItem(recyclerView: RecyclerView, lastPosition: Int, moduleView: NewTabModuleView) {
        val previousViewHolder = recyclerView.findViewHolderForAdapterPosition(lastPosition - 1) ?: return
        val childView = previousViewHolder.itemView.findViewById<RecyclerView>(IdRes9.video_rv_list)
        val selectedPosition = childView.tag as? Int
        moduleView.focusItemAt(childView, selectedPosition ?: 0)
    }

    /**
     * Mirrors focusPreviousItem for the row below lastPosition.
     */
    private fun focusNextItem(recyclerView: RecyclerView, lastPosition: Int, moduleView: NewTabModuleView) {
        val nextViewHolder = recyclerView.findViewHolderForAdapterPosition(lastPosition + 1) ?: return
        val childView = nextViewHolder.itemView.findViewById<RecyclerView>(IdRes9.video_rv_list)
        val selectedPosition = childView.tag as? Int
        moduleView.focusItemAt(childView, selectedPosition ?: 0)
    }

    /**
     * True only when the tab at position has more than one horizontal row, e.g. 3 rows give true.
     * A null position, missing data or an out-of-range index give false.
     */
    private fun isMultiItemTab(position: Int?): Boolean {
        position ?: return false
        val target = moduleData ?: return false
        val states = target.itemData?.getOrNull(position)?.horizontalList?.size ?: 0
        return states > 1
    }

    /**
     * Slides the view into the tab-offset position and puts the first row back at the top.
     */
    fun resetToTop() {
        animateTranslation(true, true)
        scrollFirstItemToTop()
    }

    /**
     * With focus true, the selected tab gets focus when there are several tabs; otherwise focus
     * goes into the first row. With focus false, the view scrolls to the selected group, parks
     * focus on fakeView and after 100 ms focuses that row. The offset applies when at most one row
     * is laid out, and that count is read before the delayed call runs.
     */
    override fun requestCustomFocus(focus: Boolean, force: Boolean) {
        if (focus) {
            if (hasMultipleTabs()) {
                tabLayout?.getSelectedTab()?.requestFocus()
            } else {
                refreshChildState()
            }
        } else {
            val position = scrollToCurrentGroup()
            // focus is false in this branch, so f always equals force.
            val f = if (force) true else focus
            val targetView = (viewPager?.adapter as? TabPagerAdapter)?.getPrimaryView()
            val child = targetView as? RecyclerView
            if (child != null) {
                fakeView?.requestFocus()
                val layoutManager = child.layoutManager
                child.postDelayed({
                    focusChildAt(position, child, layoutManager, f, force)
                }, 100)
                animateTranslation(child.childCount <= 1, true)
            }
            if (targetView is MultiHorizontalModuleView) {
                targetView.requestModuleFocus()
            }
        }
    }

    /**
     * Only RecyclerView pages are handled; a MultiHorizontalModuleView page keeps its focus state.
     */
    override fun hideCustomFocus() {
        val child = (viewPager?.adapter as? TabPagerAdapter)?.getPrimaryView()
        when (child) {
            is RecyclerView -> for (i in 0 until child.childCount) {
                (child.getChildAt(i) as? NewHorizontalModuleView)?.hideCustomFocus()
            }
        }
    }

    /**
     * DOWN is consumed and moves focus into the first row. LEFT and RIGHT are never consumed, so
     * normal focus search still runs; on key-down they shake the focused view when FocusFinder
     * finds no next view. Exceptions, such as a context that is not an Activity, are caught and
     * ignored.
     */
    override fun handleDownKey(event: KeyEvent?): Boolean {
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                refreshChildState()
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                try {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        val focusedView = (context as Activity).currentFocus
                        val predicts = when (event.keyCode) {
                            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
                            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
                            else -> null
                        }
                        if (predicts != null && focusedView != null) {
                            // The search is limited to the focused view's direct parent, so only
                            // views inside that container count as a next target.
                            val nextFocus = FocusFinder.getInstance().findNextFocus(focusedView.parent as ViewGroup, focusedView, predicts)
                            if (nextFocus == null) {
                                ViewShakable.get().shake(focusedView, false)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            else -> {}
        }
        return false
    }

    /**
     * A multi-row page gets the event first, and UP then falls back to the selected tab. A
     * one-item list passes the event to its only row. On longer lists, UP and DOWN move one row at
     * a time through fakeView and a posted focus call, and other keys go to the RecyclerView.
     */
    override fun handleUpKey(event: KeyEvent?): Boolean {
        when (val primaryView = (viewPager?.adapter as? TabPagerAdapter)?.getPrimaryView()) {
            is MultiHorizontalModuleView -> {
                if (primaryView.dispatchKeyEvent(event)) {
                    BLog.w("Zyp", "MultiHorizontalModuleView  maybe wrong 1")
                    return true
                } else  if (event?.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (tabLayout?.getSelectedTab()?.requestFocus() == true) {
                        BLog.w("Zyp", "MultiHorizontalModuleView  maybe wrong 2")
                        return true
                    }
                }
                BLog.w("Zyp", "MultiHorizontalModuleView  maybe wrong 3")
                return false
            }
        }
        val child = (viewPager?.adapter as? TabPagerAdapter)?.getPrimaryView() as? RecyclerView
        val itemCount = child?.layoutManager?.itemCount ?: 0
        // This uses the adapter's item count, not the laid-out children.
        if (itemCount == 1) {
            val firstChild = child?.getChildAt(0)
            when (firstChild) {
                is HorizontalModuleView -> {
                    if (firstChild.dispatchKeyEvent(event)) return true
                }
                else -> {
                }
            }
        } else {
            if (event?.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                val focusedView = child?.findFocus()
                if (child != null && focusedView != null) {
                    val viewHolder = child.findContainingViewHolder(focusedView)

                    // Adapter position 0 means focus is in the top row, so UP tries the row's
                    // notify control first and then the tab strip.
                    if (viewHolder?.bindingAdapterPosition == 0) {
                        val firstChild = child.getChildAt(0)
                        if (firstChild is NewHorizontalModuleView) {
                            val result = firstChild.requestNotifyFocus()
                            if (result) return true
                        }
                        val tabResult = tabLayout?.getSelectedTab()?.requestFocus() == true
                        if (tabResult) {
                            animateTranslation(true, true)
                            return true
                        }
                    } else if ((viewHolder?.bindingAdapterPosition ?: 0) > 0) {
                        val layoutManager = child.layoutManager as? LinearLayoutManager
                        val lastPosition = child.findContainingViewHolder(focusedView)?.bindingAdapterPosition ?: -1
                        val childCount = layoutManager?.itemCount ?: -1
                        // Example: focus in row 3 scrolls row 2 to the top, then posts
                        // focusPreviousItem with 3, which focuses the holder at position 2.
                        if (childCount > 1 && lastPosition >= 1) {
                            layoutManager?.scrollToPositionWithOffset(lastPosition - 1, 0)
                            fakeView?.requestFocus()
                            child.post { focusPreviousItem(child, lastPosition, this@NewTabModuleView) }
                        }
                        // UP is consumed whenever focus was below the first row, even if no move
                        // took place.
                        return true
                    }
                }
            } else if (event?.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // focusedChild is the direct child holding focus, which findContainingViewHolder
                // maps to its row.
                val focusedView = child?.focusedChild
                val layoutManager = child?.layoutManager as? LinearLayoutManager
                if (child != null && focusedView != null) {
                    val viewHolder = child.findContainingViewHolder(focusedView)
                    val currentPosition = viewHolder?.bindingAdapterPosition ?: -1

                    if (currentPosition == 0) {
                        val firstChild = child.getChildAt(0) as? NewHorizontalModuleView
                        if (firstChild?.handleNotifyLeft() == true) return true
                    }
                    val childCount = layoutManager?.itemCount ?: -1
                    // Example: with 4 rows, current row 1 scrolls row 2 into place, but current
                    // row 3 fails 3 < 3 and does not move.
                    if (childCount > 1 && currentPosition < childCount - 1) {
                        layoutManager?.scrollToPositionWithOffset(currentPosition + 1, 0)
                        fakeView?.requestFocus()
                        child.post { focusNextItem(child, currentPosition, this@NewTabModuleView) }
                    }
                }
                // DOWN is always consumed in this branch, even when no row follows.
                return true
            } else {
                return child?.dispatchKeyEvent(event!!) ?: false
            }
        }
        // This is reached when a one-item page did not consume the key, or UP found no focused
        // row.
        if (event?.keyCode == KeyEvent.KEYCODE_DPAD_UP && hasMultipleTabs()) {
            if (tabLayout?.getSelectedTab()?.requestFocus() == true) {
                return true
            }
        }
        return false
    }

    /**
     * After the base setup, this adds fakeView as a child and sizes the pager: fixed at px_505, or
     * wrapping its content on 158 detail layouts.
     */
    override fun initView() {
        super.initView()
        viewPager?.newStyle = true
        // Being focusable in touch mode lets requestFocus succeed on fakeView even when the device
        // is in touch mode.
        fakeView = View(context).apply { tag = "fake" }.also { it.isFocusable = true }.also { it.isFocusableInTouchMode = true }
        addView(fakeView)
        viewPager?.layoutParams?.apply {
            height = if (TvUtils.is158Detail()) ViewGroup.LayoutParams.WRAP_CONTENT else TvUtils.getDimensionPixelSize(DimenRes6.px_505)
        }
    }

    /**
     * After the base class selects the playing tab, a multi-row page also resets its position.
     */
    override fun selectPlayingTab() {
        super.selectPlayingTab()
        when (val primaryView = (viewPager?.adapter as? TabPagerAdapter)?.getPrimaryView()) {
            is MultiHorizontalModuleView -> primaryView.resetPosition()
        }
    }

    /**
     * The rows of the newly selected page are refreshed once the switch has been laid out.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        postRefreshChildren()
    }

    /**
     * Snaps to the tab-offset position without animation whenever the size changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        animateTranslation(true, false)
    }

    /**
     * This runs only when visibility really changes. In child mode on a multi-row tab, the view
     * snaps to offset 0; otherwise it snaps to tabOffset, and on GONE it also scrolls back to the
     * first row.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (lastVisibility != visibility) {
            val isMultiItem = ChildModeGuard.state.isActive() && isMultiItemTab(viewPager?.currentItem)
            animateTranslation(!isMultiItem, false)
            if (visibility == GONE && !isMultiItem) scrollFirstItemToTop()
        }
        lastVisibility = visibility
        super.onVisibilityChanged(changedView, visibility)
    }

    /**
     * Anything that is not TabModuleData is ignored and the previous data is kept. The initial
     * index is worked out before the adapter is installed and can be -1 when findInitialTab
     * matches nothing. In child mode, an index of -1 makes isMultiItemTab return false, so the
     * view moves up.
     */
    override fun setData(data: ModuleData2?) {
        if (data !is TabModuleData) return
        moduleData = data
        NewTabPagerAdapter(data.itemData, playerContainer)
            .apply {

            val index = findInitialTab(data)
            viewPager?.adapter = this
            viewPager?.setCurrentItem(index)
            tabLayout?.setupWithViewPager(viewPager, true)
            viewPager?.addOnPageChangeListener(this@NewTabModuleView)

            if (ChildModeGuard.state.isActive()) {
                animateTranslation(!isMultiItemTab(index), false)
            }

            postRefreshChildren()
        }
    }

    /**
     * Looks for a tab whose play groupId matches; with duplicate ids the last match wins because
     * the loop does not stop. The method returns false for null, -1 or no match, and otherwise
     * returns true after asking the tab layout to focus that tab.
     */
    fun selectGroup(groupId: Int?): Boolean {
        if (groupId == null || groupId == -1) return false
        var selectedIndex = -1
        moduleData?.itemData?.forEachIndexed { i, recommendItem ->
            val id = recommendItem.play?.groupId
            if (id == groupId) selectedIndex = i
        }
        if (selectedIndex != -1) {
            tabLayout?.focusTab(selectedIndex)
            return true
        }
        return false
    }

    /**
     * A null tabLayout counts as zero tabs.
     */
    private fun hasMultipleTabs(): Boolean {
        return (tabLayout?.getTabCount() ?: 0) > 1
    }

    /**
     * Each page is its own key object, as instantiateItem returns the page view and
     * isViewFromObject compares by equality.
     */
    class NewTabPagerAdapter(list: List<RecommendItem>?, container: PlayerContainer?) : TabPagerAdapter(list, container) {

        /**
         * The serial flag and the current card are read once per page build and shared by that
         * page's binders. On 158 detail layouts with more than one row, the page is a
         * MultiHorizontalModuleView; otherwise it is a vertical RecyclerView that binds
         * HorizontalPlayState rows through VerticalPlayCardBinderV2. The page is added to the
         * container here, as PagerAdapter expects instantiateItem to do.
         */
        private fun buildPageView(parent: ViewGroup, position: Int): View {
            val isSerial = playerContainer?.let { AutoPlayExitHelper.isAutoPlaySerialOrBangumi(it) } ?: false
            val video = playerContainer?.videoPlayDirectorService?.currentVideo
            val card = video?.extra as? AutoPlayCard
            val binderData = Pair(isSerial, card)
            val item = items?.get(position)

            val params = ViewPager.LayoutParams().apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            val itemCount = item?.horizontalList?.size ?: 0
            if (TvUtils.is158Detail() && itemCount > 1) {
                val module = MultiHorizontalModuleView(parent.context)
                module.setModuleData(item, binderData, this@NewTabPagerAdapter)
                parent.addView(module, params)
                return module
            } else {
                val child = RecyclerView(parent.context)
                child.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.VERTICAL, false)

                val binder = VerticalPlayCardBinderV2(item, binderData, this)
                val adapter = MultiTypeAdapter()

                val itemDecoration = object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        val itemPosition = parent.getChildAdapterPosition(view)
                        // rows that are no longer in the adapter take no space
                        if (itemPosition == RecyclerView.NO_POSITION || itemPosition >= adapter.itemCount) {
                            outRect.setEmpty()
                            return
                        }
                        super.getItemOffsets(outRect, view, parent, state)
                    }
                }
                child.addItemDecoration(itemDecoration)

                adapter.register(HorizontalPlayState::class.java, binder)
                child.adapter = adapter
                // Null rows are dropped, and a missing item or list gives an empty page; the
                // binder is registered before the items are set.
                adapter.items = item?.horizontalList?.filterNotNull() ?: ArrayList()

                parent.addView(child, params)
                return child
            }
        }

        /**
         * Uses the group id of the page's first row to find the current card's play-list tab with
         * the same id. For example, groupId 12 with tabs [5, 12] gives the second tab's title.
         * Without a matching tab, or without a card, the title falls back to "Not Found group",
         * and without a group id it is "Not Found Tab".
         */
        override fun getPageTitle(position: Int): CharSequence {
            val card = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
            val groupId = items?.get(position)?.horizontalList?.getOrNull(0)?.listData?.groupId ?: -1
            if (groupId != -1) {
                return card?.playListTabs?.mapNotNull { if (groupId == it.groupId) it else null }?.getOrNull(0)?.title ?: "Not Found group"
            } else {
                return "Not Found Tab"
            }
        }

        /**
         * Null items give zero pages.
         */
        override fun getCount() = items?.size ?: 0

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return buildPageView(container, position)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }
}
