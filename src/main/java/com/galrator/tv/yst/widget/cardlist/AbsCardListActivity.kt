/*
 * An abstract TV screen built from a left tab list, a top button area and a ViewPager of card-list
 * fragments, where subclasses supply the title, the tab names, a blocking data load, the top-area
 * rendering and the fragment adapter. continueCreate binds the views and starts a background load.
 * On success the top, left and card areas render on the UI thread; on failure the loading view
 * shows an error that an Enter key retries. dispatchKeyEvent routes key-down presses by which area
 * holds focus, moving focus between areas at their edges or shaking the focused view when a move
 * finds no target.
 */
package com.galrator.tv.yst.widget.cardlist

import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.WorkerThread
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import bolts.Task
import com.bilibili.okretro.BiliApiParseException
import com.galrator.tv.yst.R
import com.galrator.tv.yst.base.LeftSideOptionComponent
import com.galrator.tv.yst.base.inter.IOptionData
import com.galrator.tv.yst.base.inter.LeftSideCallback
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.continuous.uploader.cardlist.AbsCardListFragment
import com.galrator.tv.yst.util.shake.ViewShakable
import java.io.IOException
import tv.danmaku.android.log.BLog

abstract class AbsCardListActivity : BaseActivity(), LeftSideCallback {

    abstract val titleText: String

    abstract val tabData: List<String?>

    /**
     * Runs through Task.callInBackground, so any exception it throws faults the task and shows the
     * error state instead of rendering anything.
     */
    @WorkerThread
    @Throws(BiliApiParseException::class, IOException::class)
    abstract fun loadDataSync()

    abstract fun renderTopArea(topContainer: ViewGroup?)

    protected var listLeft: LeftSideOptionComponent? = null
    private var topContainer: ViewGroup? = null

    private var viewPager: ViewPager? = null

    private var loadingView: LoadingImageView? = null

    /**
     * Must be assigned inside createFragmentAdapter, because renderCardArea hands it to the
     * ViewPager right after that call.
     */
    protected var adapter: CardListFragmentAdapter? = null

    abstract fun createFragmentAdapter()

    override fun getContentLayoutId(): Int
        = R.layout.ystui_activity_abs_card_list

    /**
     * Used as the first tab to focus, the first page shown, and the fallback whenever no option or
     * position is available.
     */
    open val defaultIndex: Int
        get() = 0

    override fun continueCreate(savedInstanceState: Bundle?) {
        listLeft = findViewById(R.id.ystui_cardlist_left)
        val rootView: ViewGroup? = findViewById(R.id.ystui_cardlist_root)
        topContainer = findViewById(R.id.ystui_cardlist_top_container)
        viewPager = findViewById(R.id.ystui_cardlist_viewpager)
        // Without the root view no loading view exists, so every loading-state call becomes a
        // no-op and errorRetry can never return true.
        if (rootView != null) {
            loadingView = LoadingImageView.attachTo(rootView, false)
        }
        listLeft?.setTitle(titleText)
        initData()
    }

    open fun initData() {
        loadingView?.setRefreshing()
        loadData()
    }

    // Loads data off the main thread, then renders all areas on the UI thread.
    private fun loadData() {
        Task.callInBackground { loadDataSync() }.continueWith({ task ->
            if (task.isFaulted) {
                loadingView?.setRefreshError()
            } else {
                loadingView?.setRefreshComplete()
                renderTopArea(topContainer)
                renderLeftArea()
                renderCardArea()
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun renderLeftArea() {
        listLeft?.also {
            // Null tab names render as empty strings, and passing this activity as the callback is
            // what routes tab focus changes to onFocus.
            it.renderSingle(titleText, tabData.map { name -> name.orEmpty() }, this)
            // Posting defers the focus request until the options just rendered have been attached
            // and laid out.
            it.post {
                it.requestFocusByPosition(defaultIndex)
            }
        }
    }

    private fun renderCardArea() {
        createFragmentAdapter()
        viewPager?.adapter = adapter
        viewPager?.currentItem = defaultIndex
    }

    override fun onSelected(curData: IOptionData?, lastData: IOptionData?) {
        BLog.i(TAG, "onSelected() called with: curData = $curData, lastData = $lastData")
    }

    override fun onFocus(curData: IOptionData?, lastData: IOptionData?) {
        BLog.i(TAG, "onFocus() called with: curData = $curData, lastData = $lastData")
        // Focusing a tab switches the page, so page index and tab position must line up; with null
        // data the page falls back to defaultIndex.
        viewPager?.currentItem = curData?.position ?: defaultIndex
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            // A retry takes precedence over all focus routing, so Enter on a failed screen always
            // reloads.
            if (errorRetry(event)) {
                loadingView?.setRefreshing()
                loadData()
                return true
            }

            // The areas are checked in a fixed order (tab list, card list, then top area); a key
            // seen by none of them goes to default dispatch.
            if (focusInListLeft()) {
                return handleFocusInListLeft(event)
            } else if (focusInCardList()) {
                return handleFocusInCardList(event)
            }

            if (focusInTopArea()) {
                return handleFocusInTopArea(event)
            }

            return super.dispatchKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    private fun errorRetry(event: KeyEvent): Boolean {
        return loadingView?.isLoadError() == true && TvUtils.isKeycodeEnter(event.keyCode)
    }

    private fun handleFocusInTopArea(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Pressing left on the leftmost top button returns focus to the last selected tab
                // rather than leaving it to default search.
                if (focusInTopLeftEdge()) {
                    listLeft?.requestFocusByPosition(lastSelectPosition())
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Up in the top area shakes vertically, but it is not consumed and still falls
                // through to default dispatch.
                ViewShakable.get()
                    .shake(currentFocus, true)
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // The search stays inside topContainer; with no view to the right the focus shakes
                // horizontally, and right is consumed either way.
                FocusFinder.getInstance().findNextFocus(topContainer, topContainer?.findFocus(), View.FOCUS_RIGHT)?.let {
                    it.requestFocus()
                } ?: let {
                    ViewShakable.get()
                        .shake(currentFocus, false)
                }
                return true
            }
        }
        // This calls the superclass directly, bypassing this class's routing, so the event cannot
        // loop back here.
        return super.dispatchKeyEvent(event)
    }

    fun lastSelectPosition(): Int {
        return listLeft?.getLastSelectedOption()?.position ?: defaultIndex
    }

    private fun focusInTopLeftEdge(): Boolean {
        return if (topContainer?.hasFocus() == true) {
            // The top area counts as at its left edge only when no focusable view lies to the left
            // of the focused one inside topContainer.
            FocusFinder.getInstance().findNextFocus(topContainer, topContainer?.findFocus(), View.FOCUS_LEFT) == null
        } else {
            false
        }
    }

    private fun handleFocusInListLeft(event: KeyEvent): Boolean {
        // Enter on the tab list while the current fragment shows a load error reloads that
        // fragment and is consumed.
        if (TvUtils.isKeycodeEnter(event.keyCode) && currentFragment?.isLoadError() == true) {
            (adapter?.currentFragment)?.reload()
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && currentFragment?.isEmpty() == true) {
            // Default dispatch runs first, then focus is moved to the first top button when one
            // exists, since an empty fragment has nothing to receive it.
            super.dispatchKeyEvent(event)
            getFirstTopFocusableBtn()?.requestFocus()
            return true
        }
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT -> {
                val direction = when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
                    KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
                    else -> View.FOCUS_LEFT
                }
                // A shake happens only when the focused view sits directly in a RecyclerView and
                // has no neighbour in that direction; the key still goes to default dispatch
                // afterwards.
                val parent = currentFocus?.parent
                if (parent is RecyclerView) {
                    val find = FocusFinder.getInstance().findNextFocus(parent, currentFocus, direction)
                    if (find == null) {
                        val vertical = direction == View.FOCUS_DOWN || direction == View.FOCUS_UP
                        ViewShakable.get()
                            .shake(currentFocus, vertical)
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun getFirstTopFocusableBtn(): View? {
        // Only the first child of topContainer is searched, one level deep; the first shown and
        // focusable child wins, otherwise null.
        if (topContainer?.childCount ?: 0 > 0) {
            val target = topContainer?.getChildAt(0)
            if (target is ViewGroup) {
                for (i in 0 until target.childCount) {
                    val child = target.getChildAt(i)
                    if (child.isShown && child.isFocusable) {
                        return child
                    }
                }
            }
        }
        return null
    }

    private fun handleFocusInCardList(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Every down press asks the fragment to check for more data before focus moves.
            currentFragment?.checkLoadMore()
        }

        if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && focusInCardLeftEdge()) {
            listLeft?.requestFocusByPosition(lastSelectPosition())
            return true
        }

        if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Up from the first row jumps to the first top button; without one, default dispatch
            // handles it.
            if (focusInCardTopEdge()) {
                val firstTopFocusableBtn = getFirstTopFocusableBtn()
                if (firstTopFocusableBtn != null) {
                    firstTopFocusableBtn.requestFocus()
                    return true
                }
                return super.dispatchKeyEvent(event)
            }
            // Elsewhere the fragment may move focus itself, and true means it did.
            if (currentFragment?.focusRowAbove() == true) {
                return true
            }
            return super.dispatchKeyEvent(event)
        } else {
            val direction = when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
                KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
                else -> null
            }

            direction?.let {
                val parent = currentFocus?.parent
                if (parent is RecyclerView) {
                    // When a neighbour exists, return@let skips the shake and default dispatch
                    // below performs the move.
                    FocusFinder.getInstance().findNextFocus(
                            parent,
                            currentFocus,
                            direction
                    )?.also {
                        return@let
                    }

                    // Down shakes vertically and right horizontally; left and other keys never
                    // reach this branch.
                    val vertical = direction == View.FOCUS_DOWN
                    ViewShakable.get()
                        .shake(currentFocus, vertical)
                }
            }
            return super.dispatchKeyEvent(event)
        }
    }

    private fun focusInCardList(): Boolean {
        return currentFragment?.hasFocusedItem() ?: false
    }

    private fun focusInListLeft(): Boolean {
        return listLeft?.hasFocus() ?: false
    }

    private fun focusInTopArea(): Boolean {
        return topContainer?.hasFocus() ?: false
    }

    private fun focusInCardTopEdge(): Boolean {
        return currentFragment?.isInFirstRow() ?: false
    }

    private fun focusInCardLeftEdge(): Boolean {
        return currentFragment?.isFirstColumn() ?: false
    }

    /**
     * Read from the adapter on each access, so it is null until createFragmentAdapter has run
     * after a successful load, and every check built on it then yields false.
     */
    private val currentFragment: AbsCardListFragment?
        get() = adapter?.currentFragment

    companion object {
        const val TAG = "AbsCardListActivity"
    }
}
