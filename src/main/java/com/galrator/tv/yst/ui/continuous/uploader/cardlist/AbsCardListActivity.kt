/*
 * Shows a TV page with a left option list and a ViewPager of card-list fragments, and routes D-pad
 * keys between the list, the fragments and a top container. Data loads on a background thread
 * through fetchData, and the result is handled on the UI thread. On success the subclass fills the
 * top container, the options are rendered and focused at the default position, and the
 * subclass-built adapter is bound to the pager. Every key event passes KeyEventTransmitter first,
 * then goes to a branch picked by which area holds focus. A shake marks a move that has no view to
 * land on.
 */
package com.galrator.tv.yst.ui.continuous.uploader.cardlist

import android.app.Activity
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.WorkerThread
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.IdRes2
import app.core.LayoutRes2
import bolts.Task
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.okretro.BiliApiParseException
import com.galrator.tv.yst.base.LeftSideOptionComponent
import com.galrator.tv.yst.base.inter.IOptionData
import com.galrator.tv.yst.base.inter.LeftSideCallback
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.util.shake.ViewShakable
import java.io.IOException
import kotlin.jvm.JvmStatic
import tv.danmaku.android.log.BLog

abstract class AbsCardListActivity : BaseActivity(), LeftSideCallback {
    /**
     * Set once in continueCreate and read-only to subclasses; every use is null-safe, so a layout
     * without this view skips option handling.
     */
    protected var optionComponent: LeftSideOptionComponent? = null
        private set
    private var topContainer: ViewGroup? = null
    private var viewPager: ViewPager? = null
    private var loadingView: LoadingImageView? = null
    /**
     * Subclasses fill this through setAdapter inside prepareAdapter; the current fragment for key
     * handling is always this adapter's primary fragment.
     */
    private var adapter: CardListFragmentAdapter? = null

    protected fun adapter0(): CardListFragmentAdapter? {
        return adapter
    }

    protected fun setAdapter(adapter: CardListFragmentAdapter?) {
        this.adapter = adapter
    }

    override fun getContentLayoutId(): Int {
        return LayoutRes2.ystcts_activity_abs_card_list
    }

    /**
     * Views are looked up before initData runs, because the load callbacks and the key handlers
     * read these fields.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        optionComponent = findViewById(IdRes2.ystui_cardlist_left)
        val rootView = findViewById<ViewGroup>(IdRes2.ystui_cardlist_root)
        topContainer = findViewById(IdRes2.ystui_cardlist_top_container)
        viewPager = findViewById(IdRes2.ystui_cardlist_viewpager)
        // If the root view is missing, loadingView stays null, so every refresh state call below
        // does nothing and the retry key never matches.
        rootView?.let { loadingView = LoadingImageView.attachTo(it, false) }
        optionComponent?.setTitle(this.getPageTitle())
        initData()
    }

    /**
     * Open so subclasses can add setup, but an override must still call loadData for anything to
     * show.
     */
    open fun initData() {
        loadingView?.setRefreshing()
        loadData()
    }

    abstract fun getPageTitle(): String

    abstract fun getOptionNames(): MutableList<String>

    @WorkerThread
    @Throws(BiliApiParseException::class, IOException::class)
    abstract fun fetchData()

    /**
     * Runs on first create and again on each retry key, so onTopContainerReady, renderLeftOptions
     * and bindAdapter run again after every successful load.
     */
    private fun loadData() {
        Task.callInBackground {
            fetchData()
        }.continueWith({
            // Any exception from fetchData, such as BiliApiParseException or IOException, faults
            // the task and leaves only the error view; no content is set up.
            if (it.isFaulted) {
                loadingView?.setRefreshError()
            } else {
                loadingView?.setRefreshComplete()
                onTopContainerReady(topContainer)
                renderLeftOptions()
                bindAdapter()
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    abstract fun onTopContainerReady(container: ViewGroup?)

    /**
     * Focus is requested through post, so it runs on a later main-thread pass after renderSingle
     * returns rather than during it.
     */
    private fun renderLeftOptions() {
        optionComponent?.apply {
            this.renderSingle(getPageTitle(), getOptionNames(), this@AbsCardListActivity)
            this.post { this.requestFocusByPosition(getDefaultPosition()) }
        }
    }

    abstract fun prepareAdapter()

    /**
     * prepareAdapter must call setAdapter before the pager reads the field; otherwise the pager is
     * given null or the adapter from an earlier load.
     */
    private fun bindAdapter() {
        prepareAdapter()
        viewPager?.adapter = adapter
        viewPager?.setCurrentItem(getDefaultPosition())
    }

    open fun getDefaultPosition(): Int {
        return 0
    }

    /**
     * Falls back to getDefaultPosition when no option component or no selected option exists, e.g.
     * 0 with the default.
     */
    fun getLastSelectedPosition(): Int {
        return optionComponent?.getLastSelectedOption()?.getPosition() ?: getDefaultPosition()
    }

    /**
     * Moving focus across the options switches pages at once; a null option moves to the default
     * page.
     */
    override fun onFocus(curData: IOptionData?, lastData: IOptionData?) {
        BLog.i("AbsCardListActivity", "onFocus() called with: curData = $curData, lastData = $lastData")
        viewPager?.setCurrentItem(curData?.getPosition() ?: getDefaultPosition())
    }

    override fun onSelected(curData: IOptionData?, lastData: IOptionData?) {
        BLog.i("AbsCardListActivity", "onSelected() called with: curData = $curData, lastData = $lastData")
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(this, event)
    }

    /**
     * Only ACTION_DOWN events are routed. The order of checks matters: during a load error, Enter
     * retries wherever focus is, and option focus is tested before the fragment and the top
     * container.
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        return if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            when {
                isRetryKey(event) -> {
                    loadingView?.setRefreshing()
                    loadData()
                    true
                }
                isOptionFocused() -> handleSideKeyEvent(event)
                isFragmentFocused() -> handleNavigationKey(event)
                isContentFocused() -> handleContentKeyEvent(event)
                else -> super.dispatchKeyEvent(event)
            }
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    /**
     * Handles keys while focus is inside the top container.
     */
    private fun handleContentKeyEvent(keyEvent: KeyEvent): Boolean {
        // If the user presses the left key on the leftmost position, switch back to tab
        if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isLeftmostFocus()) {
            optionComponent?.requestFocusByPosition(getLastSelectedPosition())
            return true
        }
        if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Right is always consumed: focus moves to the nearest view to the right within the
            // top container, or the current view shakes sideways when none exists.
            val rightNearbyView = FocusFinder.getInstance().findNextFocus(topContainer, topContainer?.findFocus(), View.FOCUS_RIGHT)
            if (rightNearbyView == null) {
                ViewShakable.get().shake(currentFocus, false)
            } else {
                rightNearbyView.requestFocus()
            }
            return true
        }
        // Up only shakes vertically and is still dispatched, so normal focus search can move
        // focus.
        if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            ViewShakable.get().shake(currentFocus, true)
        }
        return super.dispatchKeyEvent(keyEvent)
    }

    private fun handleSideKeyEvent(keyEvent: KeyEvent): Boolean {
        // Enter on an option while the current fragment shows a load error reloads that fragment
        // instead of selecting.
        if (TvUtils.isKeycodeEnter(keyEvent.keyCode) && getCurrentFragment()?.isLoadError() == true) {
            adapter?.getPrimaryFragment()?.reload()
            return true
        }
        // An empty fragment cannot take focus, so after normal dispatch focus jumps to the first
        // shown focusable child in the top container.
        if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && getCurrentFragment()?.isEmpty() == true) {
            super.dispatchKeyEvent(keyEvent)
            findFocusableChild()?.requestFocus()
            return true
        }
        return if (keyEvent.keyCode in listOf(
                KeyEvent.KEYCODE_DPAD_LEFT,
                        KeyEvent.KEYCODE_DPAD_DOWN,
                        KeyEvent.KEYCODE_DPAD_UP
                )
        ) {
            // The keyCode is already limited to left, down or up, so this is never null and the !!
            // below cannot throw.
            val nearbyDirection = when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    View.FOCUS_LEFT
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    View.FOCUS_DOWN
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    View.FOCUS_UP
                }

                else -> {
                    null
                }
            }
            // The shake check only applies when focus is an item directly inside a RecyclerView
            // with no neighbour in that direction; the key is dispatched either way.
            val curParent = currentFocus?.parent
            if (curParent is RecyclerView &&
                FocusFinder.getInstance().findNextFocus(curParent, currentFocus, nearbyDirection!!) == null
            ) {
                val shakeVertical = nearbyDirection == View.FOCUS_DOWN || nearbyDirection == View.FOCUS_UP
                ViewShakable.get().shake(currentFocus, shakeVertical)
            }
            super.dispatchKeyEvent(keyEvent)
        } else {
            super.dispatchKeyEvent(keyEvent)
        }
    }

    private fun handleNavigationKey(keyEvent: KeyEvent): Boolean {
        // Down first asks the fragment to load more, before focus moves, so the next rows can
        // arrive as the user scrolls down.
        if (keyEvent.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            getCurrentFragment()?.checkLoadMore()
        }
        // Left from the first column returns focus to the option last selected, or to the default.
        return if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isFragmentFirstColumn()) {
            optionComponent?.requestFocusByPosition(getLastSelectedPosition())
            return true
        } else if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Up from the first row leaves the grid for the top container; with no focusable child
            // there, normal dispatch runs.
            if (isFragmentInFirstRow()) {
                val findFocusableChild = findFocusableChild()
                return if (findFocusableChild != null) {
                    findFocusableChild.requestFocus()
                    true
                } else {
                    super.dispatchKeyEvent(keyEvent)
                }
            } else {
                // Outside the first row the fragment moves focus itself; normal dispatch runs only
                // when focusRowAbove reports false.
                return if (getCurrentFragment()?.focusRowAbove() == true) true else super.dispatchKeyEvent(keyEvent)
            }
        } else {
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val focusDirection = when (keyEvent.keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            View.FOCUS_DOWN
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            View.FOCUS_RIGHT
                        }
                        else -> null
                    }
                    if (focusDirection != null) {
                        val curParent = currentFocus?.parent
                        if (curParent is RecyclerView) {
                            val nextFocus = FocusFinder.getInstance().findNextFocus(curParent, currentFocus, focusDirection)
                            if (nextFocus == null) {
                                // Down shakes vertically, right shakes horizontally; the event is
                                // still dispatched below.
                                val shakeVertical = focusDirection == View.FOCUS_DOWN
                                ViewShakable.get().shake(currentFocus, shakeVertical)
                            }
                        }
                    }
                }
            }
            super.dispatchKeyEvent(keyEvent)
        }
    }

    /**
     * Looks only at the direct children of the top container's first child, and returns null when
     * that child is not a ViewGroup or nothing there is shown and focusable.
     */
    private fun findFocusableChild(): View? {
        return if ((topContainer?.childCount ?: 0) > 0) {
            val topContainer = topContainer?.getChildAt(0)
            return if (topContainer is ViewGroup) {
                return (0 until topContainer.childCount).map { topContainer.getChildAt(it) }
                    .find { it.isShown && it.isFocusable }
            } else null
        } else null
    }

    private fun isContentFocused() = topContainer?.hasFocus() ?: false

    private fun isOptionFocused() = optionComponent?.hasFocus() ?: false

    /**
     * Checks whether focus is at the leftmost position of the top container
     */
    private fun isLeftmostFocus(): Boolean {
        // Leftmost means focus is inside the top container and FocusFinder finds no view to its
        // left there.
        if (topContainer?.hasFocus() == true) {
            if (FocusFinder.getInstance()
                    .findNextFocus(topContainer, topContainer?.findFocus(), View.FOCUS_LEFT) == null
            ) {
                return true
            }
        }
        return false
    }

    private fun isFragmentFocused(): Boolean {
        return getCurrentFragment()?.hasFocusedItem() ?: false
    }

    private fun isFragmentFirstColumn(): Boolean {
        return getCurrentFragment()?.isFirstColumn() ?: false
    }

    private fun isFragmentInFirstRow(): Boolean {
        return getCurrentFragment()?.isInFirstRow() ?: false
    }

    private fun getCurrentFragment(): AbsCardListFragment<*>? {
        return adapter?.getPrimaryFragment()
    }

    /**
     * Enter counts as retry only while the loading view shows an error.
     */
    private fun isRetryKey(keyEvent: KeyEvent): Boolean {
        return when {
            loadingView?.isLoadError() == true -> {
                TvUtils.isKeycodeEnter(keyEvent.keyCode)
            }

            else -> false
        }
    }

    companion object {
        @JvmStatic
        @Insertion(isStatic = false, name = "dispatchKeyEvent", owner = ["com.galrator.tv.yst.**Activity"])
        private fun hookDispatchKeyEvent(caller: Any, inputEvent: KeyEvent?): Boolean {
            KeyEventTransmitter.transmitDispatchOnPre(caller as? Activity, inputEvent)
            val result = (caller as AbsCardListActivity).originDispatchKeyEvent(inputEvent)
            return result
        }
    }
}
