/*
 * Shows a two-page notification screen: a vertical tab list beside a pager whose pages are the two
 * notification fragments. Selecting a tab moves the pager. The activity's key dispatch sends D-pad
 * events either to its own tab logic or to the current page's FocusDelegate. The current page
 * fragment is looked up by the pager's fragment tag, so the page index, the tab index and the
 * fragment array index must stay in step. Tab highlight state is pushed to the adapter by
 * rebinding only the current row.
 */
package com.galrator.tv.yst.ui.notification

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.core.FocusDelegate
import app.core.LayoutIds
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import app.core.Releasable
import app.core.TextOptions
import app.core.ViewIds
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.widget.TvRecyclerView

class NotificationCenterActivity : BaseActivity(), FocusDelegate, Releasable, IPvTracker {

    /**
     * Index i of this array, the fragments array and the pager position all refer to the same
     * page, so both arrays must keep the same length and order.
     */
    private val tabTitles = arrayOf("系统通知", "预约提醒")
    private val fragments: Array<BaseNotificationFragment> = arrayOf(
        SystemNotificationFragment(),
        AppointmentNotificationFragment()
    )

    private var tabList: TvRecyclerView? = null
    private var pager: ViewPager2? = null
    /**
     * Built on first access, which is the assignment in setupTabs. The listener moves the pager
     * only when a tab becomes selected and differs from the current page: selecting position 1
     * while on page 0 calls setCurrentItem(1, false), which jumps without a scrolling animation.
     */
    private val tabAdapter by lazy {
        NotificationTabAdapter().apply {
            setData(tabTitles.map { TextOptions(it, false) })
            setSelectListener { _, isSelect, position ->
                if (isSelect && pager?.currentItem != position) {
                    pager?.setCurrentItem(position, false)
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun getPageSpmid(): String = PvTrackerUtils.getPageName(this)

    override fun getPvExtra(): Bundle? = null

    override fun getPvEventId(): String = "ott-notification.notice.0.0.pv"

    override fun shouldReport(): Boolean = PvTrackerUtils.isTrackable(this)

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun getContentLayoutId(): Int = LayoutIds.activity_notification_center_page

    override fun continueCreate(savedInstanceState: Bundle?) {
        initViews()
        // the tab list itself consumes all key events it receives
        tabList?.setOnKeyListener { _, _, _ -> true }
    }

    private fun setupTabs() {
        tabList = findViewById(ViewIds.rvNotificationTab)
        tabList?.apply {
            layoutManager = createFocusLayoutManager()
            setHasFixedSize(true)

            adapter = tabAdapter

            // Only the list container is made unfocusable, so focus lands on its rows rather than
            // on the list itself.
            isFocusable = false
        }
    }

    private fun setupPager() {
        pager = findViewById(ViewIds.pageNoticeContainer)
        pager?.apply {
            adapter = ContainerPagerAdapter(this@NotificationCenterActivity)
            // Swiping is off, so pages change only through the tab select listener.
            isUserInputEnabled = false
            currentItem = 0
        }
    }

    private fun initViews() {
        setupTabs()
        setupPager()
    }

    /**
     * Runs only while a tab row holds focus (see dispatchKeyEvent). Key-up events and null are not
     * handled here.
     */
    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_UP) return false
        if (event == null) return false
        // 处理 tab切换到相关
        val keyCode = event.keyCode
        when (keyCode) {
            // Right is always consumed, even when the page fails to take focus, so this key never
            // reaches the default focus search while a tab has focus. The tab row is restyled only
            // when the page accepted focus.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val focusDelegate = getCurrentFragment() as? FocusDelegate
                val delegateResult = focusDelegate?.requestDefaultFocus() ?: false
                if (delegateResult) {
                    refreshTabSelection()
                }
                return true
            }

            // Confirm keys are forwarded to the current page. If the page declines, false lets
            // normal dispatch continue.
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                val delegate = getCurrentFragment() as? FocusDelegate
                val delegateResult = delegate?.delegateKeyEvent(event) ?: false
                if (delegateResult) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * With more than one tab row attached, only the tab selection is refreshed. Otherwise focus is
     * first offered to the current page, and the tab selection is refreshed when the page
     * declines.
     */
    override fun release() {
        val size = tabList?.childCount ?: 0
        if (size > 1) {
            requestDefaultFocus()
        } else {
            val focusDelegate = getCurrentFragment() as? FocusDelegate
            val delegateResult = focusDelegate?.requestDefaultFocus() ?: false
            if (delegateResult) {
                refreshTabSelection()
            } else {
                requestDefaultFocus()
            }
        }
    }

    /**
     * Marks the tab of the current page as selected and rebinds just that row. It returns true in
     * every case, which callers treat as consumed.
     */
    override fun requestDefaultFocus(): Boolean {
        val current = pager?.currentItem ?: 0
        tabAdapter.updateSelection(current)
        tabAdapter.notifyItemChanged(current)
        return true
    }

    /**
     * Key events are first handed to KeyEventTransmitter. They are then routed by which container
     * holds focus: the tab list goes through delegateKeyEvent, and the pager goes to the current
     * page's FocusDelegate.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        if (tabList?.focusedChild != null) {
            if (delegateKeyEvent(event)) return true
        }
        if (pager?.focusedChild != null) {
            val size = pager?.adapter?.itemCount ?: 0
            // An empty pager has no page to hand events to, so the tab selection is refreshed and
            // the event consumed.
            if (size <= 0) {
                if (requestDefaultFocus()) return true
            }
            val delegate = getCurrentFragment() as? FocusDelegate
            if (delegate?.delegateKeyEvent(event) == true) return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * FragmentStateAdapter tags each fragment "f" plus its item id, and the default item id is the
     * position, so page 1 is found under "f1". Returns null when no fragment is registered under
     * that tag.
     */
    private fun getCurrentFragment(): Fragment? {
        val current = pager?.currentItem ?: 0
        return supportFragmentManager.findFragmentByTag("f$current")
    }

    /**
     * Unlike requestDefaultFocus, this marks the current tab as focused rather than selected.
     */
    private fun refreshTabSelection() {
        val current = pager?.currentItem ?: 0
        tabAdapter.updateFocused(current)
        tabAdapter.notifyItemChanged(current)
    }

    private fun createFocusLayoutManager(): LinearLayoutManager {
        return object : LinearLayoutManager(this, VERTICAL, false) {
            /**
             * Returning the focused view keeps focus where it is. Left is blocked entirely, up is
             * blocked on the first row and down on the last; with two tabs, down from position 1
             * stays put. When no view holder is found, the position defaults to 0 and is treated
             * as the first row.
             */
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                // left 
                if (direction == View.FOCUS_LEFT) {
                    return focused
                }
                if (direction == View.FOCUS_UP) {
                    val holder = tabList?.getChildViewHolder(focused)
                    val position = holder?.bindingAdapterPosition ?: 0
                    if (position == 0) return focused
                }
                if (direction == View.FOCUS_DOWN) {
                    val holder = tabList?.getChildViewHolder(focused)
                    val position = holder?.bindingAdapterPosition ?: 0
                    val size = tabList?.adapter?.itemCount ?: 0
                    if (position == size - 1) return focused
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
    }

    inner class ContainerPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        /**
         * The page count follows the fragments array, which has two entries.
         */
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): BaseNotificationFragment {
            // The same instances are returned on every call.
            return fragments[position]
        }
    }
}
